/*
 * Maps one goods category from JSON with capitalised keys onto Kotlin properties: identity,
 * parent, level, images, badges and content flags.
 */
package com.torletor.platform.goods.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings every key must be present and nullable
 * ones only accept null; HasChildren and HasGoods decode as numbers, not booleans.
 */
@Serializable
data class GoodsCategoryDto(
    @SerialName("Id") val id: String,
    @SerialName("Name") val name: String,
    @SerialName("ParentId") val parentID: String,
    @SerialName("Level") val level: Long,
    @SerialName("ImageUrl") val imageURL: String?,
    @SerialName("NewImageUrl") val newImageURL: String?,
    @SerialName("HasChildren") val hasChildren: Long?,
    @SerialName("HasGoods") val hasGoods: Long?,
    @SerialName("HasAlcohol") val hasAlcohol: Boolean?,
    @SerialName("ShowAlcoholNotDelivered") val showAlcoholNotDelivered: Boolean?,
    @SerialName("HasTobacco") val hasTobacco: Boolean?,
    @SerialName("Badges") val badges: List<GoodsItemDto.NameplateDto>?,
    @SerialName("IsAdult") val isAdult: Boolean?,
)
