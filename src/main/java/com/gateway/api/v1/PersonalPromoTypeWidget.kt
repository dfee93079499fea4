/*
 * Serializable promo widget that pairs a required relation id and name with a background color and
 * promo type, both optional and null by default when absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PersonalPromoTypeWidget(
    val relationId: Long,
    val name: String,
    val backgroundColor: String? = null,
    val promoType: PromoType? = null
){
    /**
     * Each constant serializes as the lowercase string in its SerialName, and value repeats that
     * same string.
     */
    @Serializable
    enum class PromoType(val value: String) {
    @SerialName("all") ALL("all"),
    @SerialName("delivery") DELIVERY("delivery"),
    @SerialName("pickup") PICKUP("pickup"),
    @SerialName("happy") HAPPY("happy"),
    @SerialName("bar") BAR("bar"),
    @SerialName("zoo") ZOO("zoo")
    }
}
