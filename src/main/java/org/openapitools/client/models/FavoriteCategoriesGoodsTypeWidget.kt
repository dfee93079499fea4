/*
 * Serializable widget record: relationId, name and images must be present when decoding, while
 * title and color default to null if absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class FavoriteCategoriesGoodsTypeWidget (

    val relationId: Long,

    val name: String,

    val images: List<ImageWithPlatformFull>,

    val title: String? = null,

    val color: String? = null

)
