/*
 * Holds one store's landing-page data as an immutable, kotlinx-serializable value.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Only images and additionalInfo have defaults, so decoding fails if any other property is missing
 * from the input.
 */
@Serializable
data class LandingContentStore (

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

    val additionalInfo: String? = null

)
