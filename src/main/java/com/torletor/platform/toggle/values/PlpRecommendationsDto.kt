/*
 * Holds listing recommendations settings decoded from JSON, where each of the three impression
 * settings is a nested catalog and search pair.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is required, because none has a default value.
 */
@Serializable
internal data class PlpRecommendationsDto(
    @SerialName("min_sku_amount_required") val minSkuAmountRequired: Int,
    val type: Int,
    @SerialName("impression_limit_total") val impressionLimitTotal: PlpRecommendationsImpressionDto,
    @SerialName("impression_frequency") val impressionFrequency: PlpRecommendationsImpressionDto,
    @SerialName("impression_limit_per_listing") val impressionLimitPerListing: PlpRecommendationsImpressionDto,
)
