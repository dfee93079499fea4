/*
 * Defines every effect the comment-creation store accepts. Some carry user input (text, rating
 * index, reason index, add, back, validate). Others carry outcomes: reasons loading or loaded, a
 * review added, errors, failed validation. Opened also checks its preselected rating when it is
 * constructed.
 */
package com.torletor.kmp.goods.reviews.create.mvi

import com.torletor.kmp.goods.reviews.service.GoodsReviewsError
import com.torletor.kmp.goods.reviews.service.NegativeReason
import com.torletor.kmp.goods.reviews.service.ReviewAddedReceipt
import com.torletor.kmp.goods.reviews.service.ReviewSource

/**
 * Эффекты Store-а модуля.
 */
sealed interface CommentCreateEffect {

    /**
     * Открытие экрана с параметрами. `analyticsProduct` — данные продукта для событий аналитики,
     * `preselectedRating` — стартовый индекс оценки 0..4
     * либо `null`, если экран открыт с дефолтного (пустого) состояния.
     */
    data class Opened(
        val productId: String,
        val preselectedRating: Int?,
        val source: ReviewSource?,
        val analyticsProduct: CommentCreateAnalyticsProduct,
    ) : CommentCreateEffect {
        init {
            // Construction throws IllegalArgumentException for any value outside 0..4. For
            // example, 5 or -1 fail, while null or 2 pass.
            require(preselectedRating == null || preselectedRating in 0..4) {
                "preselectedRating — индекс 0..4 или null, получено $preselectedRating"
            }
        }
    }

    /** Сигнал: экран показан. */
    data object ScreenShown : CommentCreateEffect

    data class CommentTextChanged(val comment: String) : CommentCreateEffect

    /** 0-based index причины в [CommentCreateState.negativeReasons]. */
    data class SelectReason(val index: Int) : CommentCreateEffect

    /**
     * Uses the same 0-based rating scale as preselectedRating, but this class does not range-check
     * it.
     */
    data class CommentRateChanged(val ratingIndex: Int) : CommentCreateEffect

    data object AddReview : CommentCreateEffect

    data object ValidateData : CommentCreateEffect

    data object Back : CommentCreateEffect

    data class Error(val error: GoodsReviewsError) : CommentCreateEffect

    data class ErrorFullscreen(val error: GoodsReviewsError) : CommentCreateEffect

    data object NegativeReasonsLoading : CommentCreateEffect

    /**
     * In the public state, the reason picker and the reason requirement apply only when this list
     * ends up non-empty.
     */
    data class NegativeReasonsLoaded(val reasons: List<NegativeReason>) : CommentCreateEffect

    data class ReviewAdded(val receipt: ReviewAddedReceipt) : CommentCreateEffect

    data class ValidationFailed(val error: CommentCreateValidationError) : CommentCreateEffect
}
