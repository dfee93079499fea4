/*
 * Builds the comment cell from the saved comment, falling back to a placeholder string and the
 * icon style when nothing is saved.
 */
package com.torletor.platform.cart.finish.mapper

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.finish.CommentViewState
import com.torletor.platform.cart.finish.mvi.CommentState

class CommentViewStateMapper(
    private val context: Context
) : (CommentState) -> CommentViewState {

    override fun invoke(state: CommentState): CommentViewState {
        val value = state.savedComment
        // Only an empty string selects the Icon type; any non-empty text, even whitespace, is
        // shown as the value with the CellTitle type.
        val isButtonShown = value.isEmpty()
        return CommentViewState(
            title = context.getString(R.string.lp_cart_cart_comment_title),
            value = value.ifEmpty { context.getString(R.string.lp_cart_comment_title) },
            type = when (isButtonShown) {
                true -> CommentViewState.Type.Icon
                false -> CommentViewState.Type.CellTitle
            }
        )
    }
}
