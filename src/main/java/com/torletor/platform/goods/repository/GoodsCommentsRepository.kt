package com.torletor.platform.goods.repository

import com.torletor.platform.goods.entity.comment.CommentRating
import kotlinx.coroutines.flow.ReadonlySharedFlow

/**
 * Rating suspends; rated items are observed separately through commentRatedFlow.
 */
interface GoodsCommentsRepository {
    val commentRatedFlow: ReadonlySharedFlow<Commentable>
    suspend fun commentRate(commentRating: CommentRating)
}
