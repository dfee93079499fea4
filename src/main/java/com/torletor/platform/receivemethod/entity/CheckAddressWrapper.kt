/*
 * Describes one store with its location, opening hours, service flags and optional order limits.
 */
package com.torletor.platform.receivemethod.entity

/**
 * Only isDeliveryAvailable (true) and the scan flag (false) have defaults among the flags, and
 * every limit defaults to null, so an unpassed limit stays null; opening times and the time zone
 * offset stay raw strings.
 */
data class CheckAddressWrapper(
    val id: String,
    val name: String,
    val address: String,
    val cityKey: String,
    val cityName: String,
    val type: String,
    val lat: Double,
    val long: Double,
    val opensAt: String,
    val closesAt: String,
    val isDefaultStore: Boolean,
    val isEcomAvailable: Boolean,
    val isDeliveryAvailable: Boolean = true,
    val isLentaScanAvailable: Boolean = false,
    val is24hStore: Boolean,
    val hasPetShop: Boolean,
    val minOrderSumm: Double? = null,
    val maxOrderSumm: Double? = null,
    val minDeliveryOrderSumm: Double? = null,
    val maxDeliveryOrderSumm: Double? = null,
    val maxWeight: Double? = null,
    val maxDeliveryWeight: Double? = null,
    val maxQuantityPerItem: Double? = null,
    val maxDeliveryQuantityPerItem: Double? = null,
    val orderLimitOverall: Double? = null,
    val deliveryOrderLimitOverall: Double? = null,
    val storeTimeZoneOffset: String
)
