/*
 * Holds one comment; only id is non-null, so every other field, including dates and reactions,
 * needs a null check.
 */
package com.torletor.platform.goods.entity.comment

import java.util.Date

data class Comment(
    val author: String?,
    val created: Date?,
    val id: Int,
    val parentId: Int?,
    val rateDown: Int?,
    val rateUp: Int?,
    val isReviewOwner: Boolean?,
    val text: String?,
    val userPic: String?,
    val userRating: Int?,
    val stars: Int?,
    val selfCommentRate: SelfReactedState?
)
