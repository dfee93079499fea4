/*
 * Models one catalog category, with its level, parent, images, badges and UI settings, for kotlinx
 * serialization.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Only isMain has a default, so decoding input without it gives null, while any other missing
 * property makes decoding fail.
 */
@Serializable
data class CatalogCategory(
    val id: Int,
    val name: String,
    val level: Int,
    val parentId: Int,
    val parentName: String,
    val imageUrl: String,
    val imageWebUrl: String,
    val iconUrl: String,
    val hasChildren: Boolean,
    val badges: List<CatalogBadge>,
    val isAdult: Boolean,
    val slug: String,
    val ui: CatalogCategoryUI,
    val isMain: Boolean? = null
)
