/*
 * Serializable widget entry with a relation id, name and image list.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class FavoriteCategoriesGoodsTypeWidget(
    val relationId: Long,
    val name: String,
    val images: List<ImageWithPlatformFull>,
    val title: String? = null,
    val color: String? = null
)
