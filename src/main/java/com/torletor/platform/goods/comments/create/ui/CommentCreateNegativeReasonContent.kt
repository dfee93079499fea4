/*
 * Composable function object that renders the negative reasons section through
 * HandleNegativeReason. It passes the reasons view state and intent callback captured at
 * construction, so a changed state needs a new instance.
 */
package com.torletor.platform.goods.comments.create.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.goods.comments.create.intent.CommentCreateIntent
import com.torletor.platform.goods.comments.create.viewstate.NegativeReasonsViewState

private class CommentCreateNegativeReasonContent(
    private val state: NegativeReasonsViewState,
    private val onIntent: (CommentCreateIntent) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        HandleNegativeReason(state = state, onIntent = onIntent)
    }

}
