/*
 * Composable function object that renders the comment text input through HandleTextInput. It
 * passes the text view state, intent callback, scroll state and coroutine scope captured at
 * construction, so a changed state needs a new instance.
 */
package com.torletor.platform.goods.comments.create.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import com.torletor.platform.goods.comments.create.intent.CommentCreateIntent
import com.torletor.platform.goods.comments.create.viewstate.CommentTextViewState
import kotlinx.coroutines.CoroutineScope

private class CommentCreateTextInputContent(
    private val state: CommentTextViewState,
    private val onIntent: (CommentCreateIntent) -> Unit,
    private val scrollState: ScrollState,
    private val scope: CoroutineScope
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        HandleTextInput(state = state, onIntent = onIntent, scrollState = scrollState, scope = scope)
    }

}
