/*
 * Wraps CantSendReview as a (Composer, Int) content lambda, binding the screen state, the intent
 * callback and the changed flags.
 */
package com.torletor.platform.goods.comments.all.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent
import com.torletor.platform.goods.comments.all.viewstate.CommentsAllViewState

class CantSendReviewContent(
    private val state: CommentsAllViewState,
    private val function: (CommentsAllIntent) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(compose: Composer, result: Int) {
        // Sets the lowest bit before updateChangedFlags, so changed 6 is passed on as 7; the Int
        // received by invoke is not passed on.
        CantSendReview(state, function, compose, updateChangedFlags(changed or 1))
    }
}
