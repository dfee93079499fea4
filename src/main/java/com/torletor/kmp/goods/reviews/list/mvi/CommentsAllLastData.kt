/*
 * Groups a sort with the reviews and paging state loaded under it.
 */
package com.torletor.kmp.goods.reviews.list.mvi

import com.torletor.kmp.goods.reviews.service.Review
import com.torletor.kmp.goods.reviews.service.ReviewSort

data class CommentsAllLastData(
    val sort: ReviewSort,
    val reviews: List<Review>,
    val paging: CommentsAllPaging,
)
