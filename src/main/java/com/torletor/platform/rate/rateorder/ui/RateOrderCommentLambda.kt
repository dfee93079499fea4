/*
 * Chooses between two composables by an integer kind and passes both of them the same untyped
 * state and intent callback.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.Composable

import com.torletor.platform.goods.comments.create.ui.HandleCommentRate
import com.torletor.platform.goods.comments.create.viewstate.RatingStarsDataViewState
import com.torletor.platform.rate.rateorder.viewstate.RateOrderViewState

internal class RateOrderCommentLambda(
    private val kind: Int,
    private val state: Any,
    private val onIntent: (Any?) -> Unit,
) {
    // Kind 0 draws the commentary block, any other kind the rating stars.
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // State must be a RateOrderViewState here, or the cast throws ClassCastException
                // during composition.
                DrawCommentaryBlock(state as RateOrderViewState, onIntent)
            }

            else -> {
                // Any nonzero kind, such as 1 or -1, lands here and needs a
                // RatingStarsDataViewState.
                HandleCommentRate(state as RatingStarsDataViewState, onIntent)
            }
        }
    }
}
