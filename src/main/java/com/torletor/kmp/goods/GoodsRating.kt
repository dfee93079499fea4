package com.torletor.kmp.goods

/** Агрегированный рейтинг товара. */
data class GoodsRating(
    /** Средняя оценка. */
    val rate: Float,
    /** Количество оценок. */
    val votes: Int,
)
