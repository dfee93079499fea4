/*
 * Carries the comment tab's current and saved text, hint, counter text and limit flag.
 */
package com.torletor.platform.cart.checkout.viewstate

/**
 * Private, so callers must use the secondary constructor, which takes maxSymbolsReached before
 * hint and cannot set maxCommentLength.
 */
data class CommentTabViewState private constructor(
    val comment: String?,
    val savedComment: String?,
    val hint: String,
    val maxCommentLength: Int,
    val countText: String,
    val maxSymbolsReached: Boolean
) {
    // The comment length limit is always 200 characters.
    constructor(
        comment: String?,
        savedComment: String?,
        maxSymbolsReached: Boolean,
        hint: String,
        countText: String
    ) : this(comment, savedComment, hint, 200, countText, maxSymbolsReached)
}
