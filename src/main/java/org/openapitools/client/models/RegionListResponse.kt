/*
 * Wraps the JSON array under key regions, decoding each element as a Region.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegionListResponse (

    @SerialName(value = "regions")
    val regions: kotlin.collections.List<Region>

)
