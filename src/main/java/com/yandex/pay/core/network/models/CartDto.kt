/*
 * Models a serializable cart: required items plus optional total, identifiers, coupons, discounts
 * and measurements.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.renderdetails.CartId
import com.yandex.pay.core.network.models.renderdetails.ExternalId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only items is required when decoding; other properties default to null when their keys are
 * absent.
 */
@Serializable
internal data class CartDto(
    val items: List<CartItemDto>,
    val total: CartTotalDto? = null,
    @SerialName("cart_id") val cartId: CartId? = null,
    @SerialName("external_id") val externalId: ExternalId? = null,
    val coupons: List<CouponDto>? = null,
    val discounts: List<DiscountDto>? = null,
    val measurements: MeasurementsDto? = null,
)
