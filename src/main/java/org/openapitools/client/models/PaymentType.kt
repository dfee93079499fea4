/*
 * Holds one payment type for JSON via kotlinx.serialization; all three fields lack defaults, so
 * decoding fails if any is missing.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentType(

    @SerialName(value = "id")
    val id: Int,
    @SerialName(value = "name")
    val name: String,
    @SerialName(value = "pendingBinding")
    val pendingBinding: Boolean
)
