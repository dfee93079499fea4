/*
 * Holds one delivery zone as an immutable, serializable value with its display text, timing,
 * flags, store, position and minimum order amount.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Only deliveryPrice has a default (null), so decoding input that omits it succeeds, while any
 * other missing property fails.
 */
@Serializable
data class Zone(
    val zoneId: Int,
    val name: String,
    val description: String,
    val type: String,
    val time: String,
    val timeDisplay: String,
    val infoModalTitle: String,
    val infoModalText: String,
    val isActive: Boolean,
    val isSelected: Boolean,
    val store: Store,
    val icon: String,
    val position: Int,
    val realTime: String,
    val minOrderAmount: Double,
    val deliveryPrice: ZoneDeliveryPrice? = null
)
