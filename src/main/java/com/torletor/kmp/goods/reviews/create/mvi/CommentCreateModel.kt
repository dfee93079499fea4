/*
 * Builds a store from the given StoreData and exposes it as a screen model. Each store state is
 * mapped on the default dispatcher, within this model's scope, into a CommentCreatePublicState of
 * derived flags. Effects pass straight through to the store, and start only sets a flag.
 */
package com.torletor.kmp.goods.reviews.create.mvi

import com.torletor.kmp.coroutine.extensions.map
import com.torletor.kmp.goods.reviews.create.publicstate.CommentCreatePublicState
import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * ScreenModel модуля комментариев.
 */
class CommentCreateModel(
    scope: CoroutineScope,
    data: StoreData<CommentCreateEffect, CommentCreateState>,
) : ScreenModel<CommentCreateState, CommentCreateEffect, CommentCreatePublicState>, CoroutineScope by scope {

    private val store: Store<CommentCreateEffect, CommentCreateState> = makeStore(data)

    override val publicStateFlow: StateFlow<CommentCreatePublicState> = store
        .stateFlow
        .map(this, data.dispatchers.default) { state ->
            val isSubmitting = state.submissionStatus == CommentCreateSubmissionStatus.Submitting
            val reasonsStatus = state.reasonsStatus
            // Busy while reasons load or a review is being submitted. This busy flag also sets the
            // last argument and clears the one after the text-limit fields.
            val isLoading = reasonsStatus == CommentCreateReasonsStatus.Loading || isSubmitting
            val reasonsError = (reasonsStatus as? CommentCreateReasonsStatus.Failed)?.error
            val hasReasonsError = reasonsError != null
            val ratingIndex = state.ratingIndex
            val negativeReasons = state.negativeReasons
            // Индексы 0..2 — негативная оценка, для неё нужна причина
            val isNegativeRating = ratingIndex != null && ratingIndex in 0..2
            // Arguments are positional, so reordering constructor parameters would still compile
            // but swap fields. For example, a 300-character comment gives a length of 300 and a
            // limit-reached flag of true.
            CommentCreatePublicState(
                ratingIndex,
                negativeReasons,
                state.selectedReasonIndex,
                state.commentText,
                state.commentText.length,
                300,
                state.commentText.length >= 300,
                isLoading,
                isSubmitting,
                !isLoading && !hasReasonsError,
                hasReasonsError,
                reasonsError,
                negativeReasons.isNotEmpty() && isNegativeRating,
                ratingIndex != null,
                when {
                    // With no reasons, this flag is always true. For rating 1, it is true only
                    // once a reason is selected. For rating 4 it is true, and for a rating outside
                    // 0..4 it is false.
                    negativeReasons.isEmpty() -> true
                    ratingIndex == null -> false
                    ratingIndex in 0..2 -> state.selectedReasonIndex != null
                    else -> ratingIndex in 3..4
                },
                !isLoading,
            )
        }

    /**
     * Read only by start; nothing else in this model depends on it.
     */
    private var started = false

    override fun start() {
        if (!started) {
            started = true
        }
    }

    override fun effect(effect: CommentCreateEffect) {
        store.effect(effect)
    }
}
