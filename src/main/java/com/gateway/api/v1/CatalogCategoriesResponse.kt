/*
 * Serializable wrapper that encodes its list of CatalogCategory values under the key categories.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogCategoriesResponse(val categories: List<CatalogCategory>)
