/*
 * Turns the state into a payload. With no rating it is rejected. The zero-based index becomes a
 * one-based rating, so index 2 sends 3. Indexes 0..2 attach the selected reason's id; other
 * ratings send null.
 */
package com.torletor.kmp.goods.reviews.create.reducer

import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateState
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateValidationError

/**
 * Валидация и сборка payload для отправки отзыва.
 * Порядок проверок: рейтинг → негативный набор причин.
 */
public fun CommentCreateState.toSubmission(): CommentCreateSubmission {
    val rating = ratingIndex ?: return CommentCreateSubmission.Rejected(CommentCreateValidationError.NoRating)
    val reasonIds = if (rating in 0..2) {
        // An unset or out-of-range reason index gives an empty list, not null.
        listOfNotNull(selectedReasonIndex?.let(negativeReasons::getOrNull)?.id)
    } else {
        null
    }
    return CommentCreateSubmission.Ready(rating = rating + 1, text = commentText, reasonIds = reasonIds)
}
