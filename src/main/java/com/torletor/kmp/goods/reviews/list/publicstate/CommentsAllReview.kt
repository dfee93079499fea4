package com.torletor.kmp.goods.reviews.list.publicstate

import com.torletor.kmp.goods.reviews.service.ReviewReaction

/** Один отзыв в [CommentsAllPublicState.reviews]. */
public data class CommentsAllReview(
    val id: Long,
    val author: String?,
    val text: String?,
    val userPic: String?,
    val stars: Int?,
    val upvotes: Int?,
    val downvotes: Int?,
    val ownReaction: ReviewReaction?,
    val isOwn: Boolean,
    val isPinned: Boolean,
    val parentId: Long?,
    val createdAt: String?,
)
