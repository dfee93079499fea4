/*
 * Holds one widget record read from JSON by kotlinx.serialization: relationId and name must be
 * present, while backgroundColor and promoType fall back to null when their keys are missing.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class PersonalPromoTypeWidget (

    @SerialName("relationId")
    val relationId: kotlin.Long,

    @SerialName("name")
    val name: kotlin.String,

    @SerialName("backgroundColor")
    val backgroundColor: kotlin.String? = null,

    @SerialName("promoType")
    val promoType: PromoType? = null

) {

        /**
         * Each constant's SerialName sets its JSON text, and that text equals its value, so value
         * returns the same string used on the wire.
         */
        @Serializable
        
    enum class PromoType(val value: kotlin.String) {

        @SerialName(value = "all") ALL("all"),
        @SerialName(value = "delivery") DELIVERY("delivery"),
        @SerialName(value = "pickup") PICKUP("pickup"),
        @SerialName(value = "happy") HAPPY("happy"),
        @SerialName(value = "bar") BAR("bar"),
        @SerialName(value = "zoo") ZOO("zoo");
    }




}
