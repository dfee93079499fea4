/*
 * Holds a status decoded by kotlinx.serialization, where the JSON string must exactly match one of
 * four lowercase names.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PaymentsBindingStatus(

    val status: Status
){

    @Serializable
    enum class Status(val value: String){
                /**
                 * Each constant also keeps its wire string in value.
                 */
                @SerialName(value = "success") SUCCESS("success"),
                @SerialName(value = "failed") FAILED("failed"),
                @SerialName(value = "pending") PENDING("pending"),
                @SerialName(value = "expired") EXPIRED("expired");
    }
}
