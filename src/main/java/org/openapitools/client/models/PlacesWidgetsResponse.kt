/*
 * Response body wrapping a required places list, so decoding JSON that lacks the places key fails.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class PlacesWidgetsResponse (

    @SerialName(value = "places")
    val places: kotlin.collections.List<PlaceWithWidget>

)
