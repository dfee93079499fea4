package com.torletor.platform.goods.comments.create.mapper

/**
 * Диапазон индексов звёзд рейтинга.
 */
internal val RATING_INDICES = 0..4
