/*
 * Holds one store's identity, location, distance and pickup settings as an immutable value.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Serializer matches fields by property name.
 */
@Serializable
data class Hub(
    val id: Int,
    val aliasId: Int,
    val name: String,
    val shopType: String,
    val address: String,
    val city: String,
    val timezone: String,
    val distance: Int,
    val storeWorkingHours: StoreTimeRange,
    val pickupWindowHours: StoreTimeRange,
    val pickupEnable: Boolean
)
