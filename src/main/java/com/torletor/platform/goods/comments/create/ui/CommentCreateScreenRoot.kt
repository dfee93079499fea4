/*
 * Composable entry point that binds the view model to CreateCommentRoot. It collects the model's
 * view state flow as Compose state, so each new value triggers recomposition, and it routes
 * intents to the model's accept.
 */
package com.torletor.platform.goods.comments.create.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.torletor.platform.goods.comments.create.CommentCreateViewModel
import com.torletor.platform.goods.comments.create.intent.CommentCreateIntent
import kotlinx.coroutines.CoroutineScope

internal class CommentCreateScreenRoot(private val model: CommentCreateViewModel) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val scope: CoroutineScope = rememberCoroutineScope()
        val state = model.viewStateFlow.collectAsState()
        // remember keeps one callback instance across recompositions rather than creating a new
        // bound reference on each pass.
        val onIntent: (CommentCreateIntent) -> Unit = remember { model::accept }

        CreateCommentRoot(state = state.value, onIntent = onIntent, scope = scope)
    }

}
