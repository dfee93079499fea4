/*
 * Comment field state. The mapper never sets commentLimit, so it stays 300.
 */
package com.torletor.platform.goods.comments.create.viewstate

data class CommentTextViewState(
    val commentText: String,
    val countText: String,
    val commentLimit: Int = 300,
    val maxSymbolsReached: Boolean,
    val isVisible: Boolean
)
