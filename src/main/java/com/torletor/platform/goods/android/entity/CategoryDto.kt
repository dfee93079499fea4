/*
 * Serializable data holder for one category, with its level, parent, image and icon links, badges
 * and adult flag.
 */
package com.torletor.platform.goods.android.entity

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer here, so BadgeDto must also be serializable.
 */
@Serializable
data class CategoryDto(
    val id: Int,
    val name: String,
    val level: Int,
    val parentId: Int,
    val parentName: String?,
    val imageUrl: String?,
    val imageWebUrl: String?,
    val iconUrl: String?,
    val hasChildren: Boolean,
    val badges: List<BadgeDto>?,
    val isAdult: Boolean
)
