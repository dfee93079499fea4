package com.torletor.kmp.goods.reviews.list.publicstate

import com.torletor.kmp.goods.reviews.service.ReviewSort

/** Публичное состояние экрана списка отзывов. */
public data class CommentsAllPublicState(
    val content: CommentsAllContent,
    val reviews: ArrayList<CommentsAllReview>,
    val total: Long,
    val nextPage: CommentsAllNextPage,
    val sort: ReviewSort?,
    val sortOptions: List<ReviewSort>,
)
