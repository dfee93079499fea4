/*
 * Serializable request holding a latitude/longitude pair and an optional allZones flag that
 * defaults to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CheckRequest(

    val latitude: Double,

    val longitude: Double,

    val allZones: Boolean? = null
)
