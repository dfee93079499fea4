package com.torletor.kmp.goods.reviews.service

import kotlinx.coroutines.flow.StateFlow

/**
 * Публичный фасад модуля отзывов. Ошибки возвращаются данными через [GoodsReviewsResult].
 */
interface GoodsReviews {

    /** Состояние обновлений отзывов. */
    val updates: StateFlow<ReviewUpdateState>

    /** Текущие реакции пользователя на отзывы. */
    val votes: StateFlow<ReviewVoteState>

    /** Причины негативного отзыва. */
    suspend fun loadNegativeReasons(): GoodsReviewsResult<List<NegativeReason>>

    /** Лента отзывов товара. */
    suspend fun loadReviews(productId: String, page: Int, sort: ReviewSort?): GoodsReviewsResult<ReviewsPage>

    /** Жалоба на отзыв. */
    suspend fun reportReview(reviewId: Long, comment: String): GoodsReviewsResult<Boolean>

    /** Добавление отзыва. */
    suspend fun reviewAdd(
        productId: String,
        text: String,
        stars: Int,
        negativeReasonIds: List<Int>?,
        source: ReviewSource?,
    ): GoodsReviewsResult<ReviewAddedReceipt>

    /** Голосование за отзыв. */
    suspend fun vote(reviewId: Long, reaction: ReviewReaction?): GoodsReviewsResult<ReviewVote>
}
