/*
 * No-argument click handler bound to one reason index; each call sends a ReasonSelected intent for
 * that index.
 */
package com.torletor.platform.goods.comments.create.ui

import com.torletor.platform.goods.comments.create.intent.CommentCreateIntent

private class CommentCreateReasonSelected(
    private val index: Int,
    private val onIntent: (CommentCreateIntent) -> Unit
) : () -> Unit {

    override fun invoke() {
        onIntent(CommentCreateIntent.ReasonSelected(index))
    }

}
