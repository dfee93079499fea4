/*
 * Pairs a blockId with a message; JSON lacking either key fails to decode, since neither field has
 * a default.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendConstructorFormErrorResponseErrorsInner(
    @SerialName("blockId") val blockId: String,
    @SerialName("message") val message: String
)
