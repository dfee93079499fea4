/*
 * Serializable point with required longitude and latitude; neither value is range-checked.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class StoreCoordinates(
    val longitude: Double,
    val latitude: Double
)
