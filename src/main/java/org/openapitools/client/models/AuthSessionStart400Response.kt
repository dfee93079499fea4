/*
 * Carries a list of error entries in the JSON field errors, which must be present when decoding
 * because it has no default.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable


@Serializable

data class AuthSessionStart400Response (

    @SerialName(value = "errors") val errors: kotlin.collections.List<AuthSessionStart400ResponseErrorsInner>

)
