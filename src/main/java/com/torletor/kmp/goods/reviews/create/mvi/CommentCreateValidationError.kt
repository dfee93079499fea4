package com.torletor.kmp.goods.reviews.create.mvi

/**
 * Reasons a comment submission is rejected by validation.
 */
sealed interface CommentCreateValidationError {
    /**
     * This is the only case, so a missing rating is the one validation rejection.
     */
    data object NoRating : CommentCreateValidationError
}
