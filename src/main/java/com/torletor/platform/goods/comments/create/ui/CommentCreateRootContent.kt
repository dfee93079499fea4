/*
 * Composable function object that renders CreateCommentRoot with a view state, intent callback and
 * coroutine scope captured at construction. Unlike CommentCreateScreenRoot, it does not collect
 * state from a view model itself.
 */
package com.torletor.platform.goods.comments.create.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.goods.comments.create.intent.CommentCreateIntent
import com.torletor.platform.goods.comments.create.viewstate.CommentCreateViewState
import kotlinx.coroutines.CoroutineScope

private class CommentCreateRootContent(
    private val state: CommentCreateViewState,
    private val onIntent: (CommentCreateIntent) -> Unit,
    private val scope: CoroutineScope
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        CreateCommentRoot(state = state, onIntent = onIntent, scope = scope)
    }

}
