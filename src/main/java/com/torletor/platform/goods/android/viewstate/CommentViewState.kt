/*
 * Immutable display state for one comment; as a data class, instances with equal field values are
 * equal, and copy() can change single fields.
 */
package com.torletor.platform.goods.android.viewstate

import com.torletor.platform.goods.entity.comment.SelfReactedState

data class CommentViewState(
    val id: Int,
    val created: String,
    val rateDown: Int,
    val rateUp: Int,
    val text: String,
    val userPic: String?,
    val selfCommentRate: SelfReactedState,
    val stars: Int,
    val isCommentInBackup: Boolean,
    val isReviewOwner: Boolean
)
