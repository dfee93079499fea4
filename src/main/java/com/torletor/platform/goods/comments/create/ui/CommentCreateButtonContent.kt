/*
 * Composable function object that renders the handle button, passing the enabled flag fixed at
 * construction and the intent callback unchanged.
 */
package com.torletor.platform.goods.comments.create.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.goods.comments.create.intent.CommentCreateIntent

private class CommentCreateButtonContent(
    private val enabled: Boolean,
    private val onIntent: (CommentCreateIntent) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        HandleButton(onIntent = onIntent, btnEnabled = enabled)
    }

}
