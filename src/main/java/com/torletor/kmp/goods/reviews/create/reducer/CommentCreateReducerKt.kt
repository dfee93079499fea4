/*
 * Folds each effect into a new state with `copy`. Most effects that report a result are applied
 * only in a matching in-progress status and are dropped otherwise. Negative reasons loading
 * follows this: `NegativeReasonsLoading` always sets Loading, and only then do
 * `NegativeReasonsLoaded` or `ErrorFullscreen` take effect. Submission follows it too: `AddReview`
 * moves to Submitting, and only then do `Error` or `ReviewAdded` take effect. Rating, reason and
 * text edits are applied from any status. `Opened` is applied only the first time it arrives.
 */
package com.torletor.kmp.goods.reviews.create.reducer

import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect.AddReview
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect.Back
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect.CommentRateChanged
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect.CommentTextChanged
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect.Error
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect.ErrorFullscreen
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect.NegativeReasonsLoaded
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect.NegativeReasonsLoading
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect.Opened
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect.ReviewAdded
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect.ScreenShown
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect.SelectReason
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect.ValidateData
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect.ValidationFailed
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateReasonsStatus
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateState
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateSubmissionStatus

/** Чистый Effect-редьюсер экрана создания отзыва. */
public val CommentCreateReducer: (CommentCreateEffect, CommentCreateState) -> CommentCreateState = { effect, state ->
    val reasonsStatus = state.reasonsStatus
    val submissionStatus = state.submissionStatus
    when (effect) {
        // Идемпотентное первое появление — гард по opened == null.
        is Opened -> if (state.opened == null) {
            // A rating already in the state wins over `preselectedRating`: with ratingIndex 4
            // already set, a preselected 1 is ignored.
            state.copy(
                opened = effect,
                ratingIndex = state.ratingIndex ?: effect.preselectedRating,
            )
        } else {
            state
        }
        // These effects leave the state unchanged here.
        ScreenShown, Back, ValidateData, is ValidationFailed -> state

        // Applied from any reasons status, so a new load after Loaded or Failed puts the status
        // back to Loading.
        NegativeReasonsLoading -> state.copy(reasonsStatus = CommentCreateReasonsStatus.Loading)
        is NegativeReasonsLoaded -> if (reasonsStatus == CommentCreateReasonsStatus.Loading) {
            // The reasons list is stored only while Loading, so a result that arrives after Failed
            // is dropped.
            state.copy(
                reasonsStatus = CommentCreateReasonsStatus.Loaded,
                negativeReasons = effect.reasons,
            )
        } else {
            // Outside Loading the effect is ignored, and any earlier reasons list stays.
            state
        }
        is ErrorFullscreen -> if (reasonsStatus == CommentCreateReasonsStatus.Loading) {
            // A failure is recorded only during loading; in Loaded it does not wipe reasons that
            // were already shown.
            state.copy(reasonsStatus = CommentCreateReasonsStatus.Failed(effect.error))
        } else {
            state
        }
        // Смена оценки — явное действие пользователя: допустима из любого состояния.
        // Уход в позитив (индекс больше 2) сбрасывает выбор причины.
        is CommentRateChanged -> state.copy(
            ratingIndex = effect.ratingIndex,
            selectedReasonIndex = if (effect.ratingIndex > 2) null else state.selectedReasonIndex,
        )
        is SelectReason -> state.copy(selectedReasonIndex = effect.index)
        // Не более 300 символов — срезка hard-лимита.
        is CommentTextChanged -> state.copy(commentText = effect.comment.take(300))
        // Because this `when` is the lambda's value, it must cover every submission status. A
        // repeat `AddReview` while Submitting, or after Succeeded, keeps the state.
        AddReview -> when (submissionStatus) {
            CommentCreateSubmissionStatus.Submitting,
            is CommentCreateSubmissionStatus.Succeeded,
            -> state
            // `AddReview` допустим только из начального Idle или после провала (повтор).
            CommentCreateSubmissionStatus.Idle,
            is CommentCreateSubmissionStatus.Failed,
            -> state.copy(submissionStatus = CommentCreateSubmissionStatus.Submitting)
        }
        is Error -> if (submissionStatus == CommentCreateSubmissionStatus.Submitting) {
            // Only an in-flight submission can fail; a late `Error` after Succeeded does not undo
            // it.
            state.copy(submissionStatus = CommentCreateSubmissionStatus.Failed(effect.error))
        } else {
            state
        }
        is ReviewAdded -> if (submissionStatus == CommentCreateSubmissionStatus.Submitting) {
            // Succeeded keeps the receipt, and from here `AddReview`, `Error` and `ReviewAdded`
            // all leave the state unchanged.
            state.copy(submissionStatus = CommentCreateSubmissionStatus.Succeeded(effect.receipt))
        } else {
            state
        }
    }
}
