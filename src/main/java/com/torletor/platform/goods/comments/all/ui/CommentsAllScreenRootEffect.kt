/*
 * Composable entry that links the view model to the screen root. Each new uiState value recomposes
 * this body and hands the latest state to CommentsAllScreenRoot.
 */
package com.torletor.platform.goods.comments.all.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import com.torletor.platform.goods.comments.all.CommentsAllViewModel
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent

class CommentsAllScreenRootEffect(
    private val model: CommentsAllViewModel,
    private val function: (CommentsAllIntent) -> Unit
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, i: Int) {
        // The scope is remembered across recompositions and is cancelled when this call leaves the
        // composition.
        val coroutineScope = rememberCoroutineScope()
        val state by model.uiState.collectAsState()
        CommentsAllScreenRoot(state, coroutineScope, function)
    }
}
