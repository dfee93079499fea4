/*
 * Four states for loading negative-rating reasons. The model treats Loading as busy and exposes
 * the error carried by Failed.
 */
package com.torletor.kmp.goods.reviews.create.mvi

import com.torletor.kmp.goods.reviews.service.GoodsReviewsError

/** Статус загрузки списка причин негативной оценки. */
sealed interface CommentCreateReasonsStatus {
    data object Idle : CommentCreateReasonsStatus
    data object Loading : CommentCreateReasonsStatus
    data object Loaded : CommentCreateReasonsStatus
    data class Failed(val error: GoodsReviewsError) : CommentCreateReasonsStatus
}
