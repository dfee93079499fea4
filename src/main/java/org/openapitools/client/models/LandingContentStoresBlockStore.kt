/*
 * Holds one store record as an immutable value that kotlinx.serialization maps to and from JSON,
 * using each property name as its JSON key.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Under default Json settings the generated serializer needs every key present, since no property
 * has a default; non-nullable properties reject JSON null, while nullable ones such as lat, long
 * or the order limits accept it.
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

    val showOnTheMap: Boolean

)
