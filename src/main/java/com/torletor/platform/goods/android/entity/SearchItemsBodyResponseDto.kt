/*
 * Models the decoded body of an item search response.
 */
package com.torletor.platform.goods.android.entity

import com.torletor.platform.goods.android.serializer.FilterResponseSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each filter element is decoded with FilterResponseSerializer, and the JSON key "categories"
 * fills goodsCategoriesList.
 */
@Serializable
data class SearchItemsBodyResponseDto(
    val items: List<ItemDto>,
    val total: Int?,
    @SerialName("categories") val goodsCategoriesList: List<CategoryDto>?,
    val filters: List<@Serializable(with = FilterResponseSerializer::class) FilterDto>,
)
