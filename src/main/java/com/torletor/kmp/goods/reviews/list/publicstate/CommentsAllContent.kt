/*
 * Represents the review list's content status as loading, loaded or a failure.
 */
package com.torletor.kmp.goods.reviews.list.publicstate

import com.torletor.kmp.goods.reviews.service.GoodsReviewsError

public sealed interface CommentsAllContent {
    public data object Loading : CommentsAllContent
    public data object Loaded : CommentsAllContent
    /**
     * Carries the service error that caused the failure.
     */
    public data class Error(val error: GoodsReviewsError) : CommentsAllContent
}
