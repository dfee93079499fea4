/*
 * Pairs one impression setting's catalog and search values, read from the JSON keys catalog and
 * search.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlpRecommendationsImpressionDto(
    @SerialName("catalog") val catalogQuantity: Int,
    @SerialName("search") val searchQuantity: Int,
)
