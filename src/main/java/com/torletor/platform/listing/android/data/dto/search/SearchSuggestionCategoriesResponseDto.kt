/*
 * Decodes a search suggestion response that carries a list of categories.
 */
package com.torletor.platform.listing.android.data.dto.search

import com.torletor.platform.goods.android.entity.CategoryDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key categories fills suggestions, and a missing key fails decoding.
 */
@Serializable
data class SearchSuggestionCategoriesResponseDto(
    @SerialName("categories")
    val suggestions: List<CategoryDto>,
)
