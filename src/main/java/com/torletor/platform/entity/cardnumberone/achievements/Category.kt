package com.torletor.platform.entity.cardnumberone.achievements

/**
 * Тип модели данных категория
 *
 */
data class Category(
    val id: String,
    val name: String?,
    val imageUrl: String?,
    val pageId: String?,
    val loyaltyCashback: Float?,
    val description: String?
)
