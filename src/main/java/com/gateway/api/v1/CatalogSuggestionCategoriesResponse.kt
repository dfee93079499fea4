package com.gateway.api.v1

import kotlinx.serialization.Serializable

/** Response with suggested catalog categories. */
@Serializable data class CatalogSuggestionCategoriesResponse(val categories: List<CatalogCategory>)
