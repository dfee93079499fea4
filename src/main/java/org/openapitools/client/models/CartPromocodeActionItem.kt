/*
 * Holds one promocode action as a kotlinx.serialization model: each field maps to a capitalized
 * JSON key through SerialName, and the discount kind is a nested enum decoded from its own wire
 * string.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Условия действия, применяемые при использовании промокода
 */
@Serializable

data class CartPromocodeActionItem (

    @SerialName(value = "Id")
    val id: String,

    @SerialName(value = "Discount")
    val discount: Double,

    @SerialName(value = "DiscountType")
    val discountType: DiscountType,

    @SerialName(value = "FreeDelivery")
    val freeDelivery: Boolean,

    @SerialName(value = "MinCost")
    val minCost: Double

) {

    /**
     * Values: ABSOLUTE,PROCENT
     */
    @Serializable
    enum class DiscountType(val value: kotlin.String){

        /**
         * Decoding matches these exact SerialName strings, so by default any other DiscountType
         * text fails to decode; value repeats the same string for use outside serialization.
         */
        @SerialName(value = "Absolute") ABSOLUTE("Absolute"),
        @SerialName(value = "Procent") PROCENT("Procent");
    }

}
