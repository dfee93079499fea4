/*
 * Serializable delivery-mode response: a mode type, optional store and address ids, and a required
 * session token.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetDeliveryModeResponse (

    val type : Type,

    val storeId : Int?,

    val addressId : Long?,

    val sessionToken : String

) {

    /**
     * Each constant's SerialName sets the lowercase string used in JSON, which matches its value
     * field.
     */
    @Serializable
    enum class Type(val value: String) {
        @SerialName(value = "delivery") DELIVERY("delivery"),
        @SerialName(value = "pickup") PICKUP("pickup"),
        @SerialName(value = "shop") SHOP("shop");
    }

}
