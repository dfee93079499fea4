/*
 * Holds one store's details as immutable values for kotlinx.serialization: location, opening
 * hours, service flags and order limits.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * The generated serializer maps JSON keys to property names. With default decoder settings, every
 * key must be present, because no property has a default value. Nullable properties accept an
 * explicit null, and maxDeliveryWeight is decoded as a String, not an Int.
 */
@Serializable
data class LandingContentStoresBlockStore (
    val id: String,
    val name: String?,
    val address: String,
    val cityKey: String,
    val cityName: String,
    val type: String,
    val lat: Float?,
    val long: Float?,
    val opensAt: String?,
    val closesAt: String?,
    val isDefaultStore: Boolean,
    val isEcomAvailable: Boolean,
    val isPickupAvailable: Boolean,
    val isDeliveryAvailable: Boolean,
    val isLentaScanAvailable: Boolean,
    val is24hStore: Boolean,
    val hasPetShop: Boolean,
    val hasTobaccoPoint: Boolean,
    val division: String?,
    val isFavorite: Boolean,
    val minOrderSumm: Int?,
    val maxOrderSumm: Int?,
    val minDeliveryOrderSumm: Int?,
    val maxDeliveryOrderSumm: Int?,
    val maxWeight: Int?,
    val maxDeliveryWeight: String?,
    val maxQuantityPerItem: Int?,
    val maxDeliveryQuantityPerItem: Int?,
    val orderLimitOverall: Int?,
    val deliveryOrderLimitOverall: Int?,
    val storeTimeZoneOffset: String?,
    val url: String?,
    val showOnTheMap: Boolean,
)
