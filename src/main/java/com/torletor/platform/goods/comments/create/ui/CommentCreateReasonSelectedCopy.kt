/*
 * Behaves like CommentCreateReasonSelected: a click handler bound to one index that sends
 * ReasonSelected with it on every call.
 */
package com.torletor.platform.goods.comments.create.ui

import com.torletor.platform.goods.comments.create.intent.CommentCreateIntent

private class CommentCreateReasonSelectedCopy(
    private val index: Int,
    private val onIntent: (CommentCreateIntent) -> Unit
) : () -> Unit {

    override fun invoke() {
        onIntent(CommentCreateIntent.ReasonSelected(index))
    }

}
