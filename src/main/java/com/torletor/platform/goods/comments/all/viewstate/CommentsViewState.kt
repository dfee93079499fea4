/*
 * Wraps the immutable list of per-comment view states for the all-comments list.
 */
package com.torletor.platform.goods.comments.all.viewstate

import com.torletor.platform.goods.android.viewstate.CommentViewState
import kotlinx.collections.immutable.ImmutableList

data class CommentsViewState(
    val commentsViewState: ImmutableList<CommentViewState>,
)
