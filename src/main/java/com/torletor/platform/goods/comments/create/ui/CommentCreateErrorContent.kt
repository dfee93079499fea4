/*
 * Composable function object that renders the error view through HandleError. It passes the goods
 * error view state and the intent callback, both fixed at construction.
 */
package com.torletor.platform.goods.comments.create.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.goods.comments.create.intent.CommentCreateIntent
import com.torletor.platform.goods.common.viewstates.GoodsErrorViewState

private class CommentCreateErrorContent(
    private val state: GoodsErrorViewState,
    private val onIntent: (CommentCreateIntent) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        HandleError(errorViewState = state, onIntent = onIntent)
    }

}
