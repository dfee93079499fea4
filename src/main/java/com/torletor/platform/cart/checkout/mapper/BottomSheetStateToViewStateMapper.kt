package com.torletor.platform.cart.checkout.mapper

import com.torletor.platform.cart.checkout.viewstate.CommentTabViewState

/**
 * A null comment counts as zero, so 57 characters give "57/200"; the error flag is set only at
 * exactly 200.
 */
fun mapComments(
    comment: String?,
    title: String?,
    footer: String?
): CommentTabViewState {
    return CommentTabViewState(
        title = title,
        commentText = comment,
        commentCounterText = "${comment.orEmpty().length}/200",
        commentMaxLengthError = comment.orEmpty().length == 200,
        footer = footer,
    )
}
