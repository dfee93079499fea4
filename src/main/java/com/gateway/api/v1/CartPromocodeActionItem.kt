/*
 * Serializable holder for an action's discount terms, with kotlinx.serialization reading and
 * writing PascalCase keys set by @SerialName.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartPromocodeActionItem(
    /**
     * ИД акции.
     */
    @SerialName("Id")
    val id: String,
    @SerialName("Discount")
    val discount: Double,
    @SerialName("DiscountType")
    val discountType: DiscountType,
    @SerialName("FreeDelivery")
    val freeDelivery: Boolean,
    @SerialName("MinCost")
    val minCost: Double,
) {
    @Serializable
    enum class DiscountType(val value: String) {

        @SerialName("Absolute")
        ABSOLUTE("Absolute"),

        @SerialName("Procent")
        PROCENT("Procent"),
    }
}
