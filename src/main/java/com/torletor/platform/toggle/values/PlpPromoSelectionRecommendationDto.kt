package com.torletor.platform.toggle.values

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent categories, queries or sku keys decode to null, while a missing impression object or
 * integer field makes decoding fail.
 */
@Serializable
data class PlpPromoSelectionRecommendationDto(
    @SerialName("min_sku_amount_required")
    val minSkuAmountRequired: Int,
    @SerialName("selection_id")
    val selectionId: Int,
    @SerialName("categories")
    val categories: List<Int>? = null,
    @SerialName("queries")
    val queries: List<String>? = null,
    @SerialName("sku")
    val sku: List<String>? = null,
    @SerialName("impression_limit_total")
    val impressionLimitTotal: PlpRecommendationsImpressionDto,
    @SerialName("impression_frequency")
    val impressionFrequency: PlpRecommendationsImpressionDto,
    @SerialName("impression_limit_per_listing")
    val impressionLimitPerListing: PlpRecommendationsImpressionDto
)
