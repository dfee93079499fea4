/*
 * Carries nextTryAllowedAt as an unparsed String; decoding fails if that JSON key is absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendEmailCodeResponse(
    @SerialName("nextTryAllowedAt") val nextTryAllowedAt: String
)
