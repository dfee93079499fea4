/*
 * Composable function object that captures the scroll state, view state, intent callback and
 * coroutine scope at construction and forwards them to Content on each invocation. A changed view
 * state therefore needs a new instance to be shown.
 */
package com.torletor.platform.goods.comments.create.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import com.torletor.platform.goods.comments.create.intent.CommentCreateIntent
import com.torletor.platform.goods.comments.create.viewstate.CommentCreateViewState
import kotlinx.coroutines.CoroutineScope

private class CommentCreateContent(
    private val scrollState: ScrollState,
    private val state: CommentCreateViewState,
    private val onIntent: (CommentCreateIntent) -> Unit,
    private val scope: CoroutineScope
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Content(scrollState = scrollState, state = state, onIntent = onIntent, scope = scope)
    }

}
