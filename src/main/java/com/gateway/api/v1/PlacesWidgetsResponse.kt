/*
 * Serializable response body that wraps the returned list of PlaceWithWidget entries.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class PlacesWidgetsResponse(
    val places: List<PlaceWithWidget>,
)
