package com.torletor.kmp.goods.reviews.service

/** Результат операции. Ошибки — данные, бросков через API нет. */
sealed interface GoodsReviewsResult<out T> {
    data class Success<T>(val value: T) : GoodsReviewsResult<T>
    /**
     * Nothing with out T lets Failure stand for any result type.
     */
    data class Failure(val error: GoodsReviewsError) : GoodsReviewsResult<Nothing>
}
