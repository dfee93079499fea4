/*
 * Maps every category in a suggestion categories response through toCategory, keeping order; an
 * empty list gives an empty list.
 */
package com.torletor.platform.listing.android.repository

import com.torletor.platform.listing.android.data.mapper.toCategory
import org.openapitools.client.models.CatalogSuggestionCategoriesResponse

internal fun mapSuggestionCategories(
    response: CatalogSuggestionCategoriesResponse
) = response.categories.map { category -> category.toCategory() }
