/*
 * Pairs a comment id with its SelfReactedState; both fields are non-null.
 */
package com.torletor.platform.goods.entity.comment

data class CommentRating(
    val commentId: Int,
    val selfReactedState: SelfReactedState
)
