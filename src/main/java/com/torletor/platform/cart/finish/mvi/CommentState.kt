/*
 * Comment text as saved and as currently edited, plus a change counter.
 */
package com.torletor.platform.cart.finish.mvi

data class CommentState(
    val savedComment: String,
    val unsavedComment: String,
    val forceChangeCounter: Int,
)
