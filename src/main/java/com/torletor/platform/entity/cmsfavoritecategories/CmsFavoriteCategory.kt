/*
 * Pairs a category identifier with the URL of its image.
 */
package com.torletor.platform.entity.cmsfavoritecategories

data class CmsFavoriteCategory(
    val id: String,
    val imageUrl: String
)
