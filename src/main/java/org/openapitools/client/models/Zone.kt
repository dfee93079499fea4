/*
 * Holds one delivery zone as a kotlinx-serializable record, joining its display text, timing,
 * store, position and minimum order amount.
 */
package org.openapitools.client.models

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Decoding needs a contextual serializer for BigDecimal in the serializers module, or
 * minOrderAmount fails. deliveryPrice defaults to null, so input may leave it out.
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
    @Contextual
    val minOrderAmount: BigDecimal,
    // 🔹 NULLABLE!!
    val deliveryPrice: ZoneDeliveryPrice? = null
)
