/*
 * Holds one payment option decoded by kotlinx.serialization from capitalized JSON keys.
 */
package com.torletor.platform.cart.android.dto.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key is required because no property has a default, and only avoidableMessage accepts null.
 */
@Serializable
data class PaymentTypeDto(
    @SerialName("Id")
    val id: String,
    @SerialName("Name")
    val name: String,
    @SerialName("Active")
    val active: Boolean,
    @SerialName("PriceLimit")
    val priceLimit: Int,
    @SerialName("Description")
    val description: String,
    @SerialName("ActionType")
    val actionType: String,
    @SerialName("AvoidableMessage")
    val avoidableMessage: String?
)
