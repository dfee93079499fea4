/*
 * Carries six Double price figures for notice details; with no defaults, kotlinx.serialization
 * requires each field when decoding.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class NoticesUpsaleInnerDetailsAttributes(
    val currentDeliveryPrice: Double,
    val nextDeliveryPrice: Double,
    val minCartPrice: Double,
    val necessarySum: Double,
    val deliveryPriceMin: Double,
    val deliveryPriceMax: Double
)
