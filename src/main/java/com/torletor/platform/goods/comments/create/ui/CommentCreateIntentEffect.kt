/*
 * Turns the view model into a plain function value, so UI code can pass each CommentCreateIntent
 * to accept.
 */
package com.torletor.platform.goods.comments.create.ui

import com.torletor.platform.goods.comments.create.CommentCreateViewModel
import com.torletor.platform.goods.comments.create.intent.CommentCreateIntent

internal class CommentCreateIntentEffect(
    private val viewModel: CommentCreateViewModel
) : (CommentCreateIntent) -> Unit {
    override fun invoke(intent: CommentCreateIntent) {
        viewModel.accept(intent)
    }
}
