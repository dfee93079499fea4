/*
 * Serializable wrapper holding a single category, used as an element of the widget's category
 * list.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class FavoriteCategory(
    val category: FavoriteCategoryCategory,
)
