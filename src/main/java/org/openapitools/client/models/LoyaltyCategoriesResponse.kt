/*
 * Carries a year, a month number and name, and four lists of LoyaltyCategory, serialized by
 * kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails whenever any of the seven fields is missing.
 */
@Serializable
data class LoyaltyCategoriesResponse (

    val year: Int,

    val month: Int,

    val monthName: String,

    val availableCategories: List<LoyaltyCategory>,

    val selectedCategories: List<LoyaltyCategory>,

    val previousCategories: List<LoyaltyCategory>,

    val popularCategories: List<LoyaltyCategory>

)
