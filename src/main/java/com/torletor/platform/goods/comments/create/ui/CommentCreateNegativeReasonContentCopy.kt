/*
 * Composable function object that behaves like CommentCreateNegativeReasonContent. It passes the
 * captured negative reasons view state and intent callback to HandleNegativeReason, and a changed
 * state likewise needs a new instance.
 */
package com.torletor.platform.goods.comments.create.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.goods.comments.create.intent.CommentCreateIntent
import com.torletor.platform.goods.comments.create.viewstate.NegativeReasonsViewState

private class CommentCreateNegativeReasonContentCopy(
    private val state: NegativeReasonsViewState,
    private val onIntent: (CommentCreateIntent) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        HandleNegativeReason(state = state, onIntent = onIntent)
    }

}
