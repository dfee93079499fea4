/*
 * Serializable record of one store's landing data: location, city, hours, timezone offset,
 * features, and optional images and extra text.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Because images and additionalInfo default to null, decoding accepts input that omits them.
 */
@Serializable
data class LandingContentStore(
    val alias: String,
    val marketType: String,
    val storeType: String,
    val localTimeZoneOffset: String,
    val storeWorkingHours: StoreTimeRange,
    val addressShort: String,
    val coordinates: StoreCoordinates,
    val features: List<String>,
    val cityKey: String,
    val cityName: String,
    val images: List<StoreImage>? = null,
    val additionalInfo: String? = null,
)
