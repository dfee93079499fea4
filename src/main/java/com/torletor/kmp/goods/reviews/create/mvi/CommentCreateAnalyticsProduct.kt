package com.torletor.kmp.goods.reviews.create.mvi

/**
 * Продукт для аналитики событий экрана.
 */
data class CommentCreateAnalyticsProduct(val name: String, val categoryName: String?)
