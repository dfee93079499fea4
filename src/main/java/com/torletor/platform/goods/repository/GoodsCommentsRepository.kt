/*
 * Sends a comment rating and returns a NetworkResult, and offers a shared stream through which
 * observers receive comment ratings.
 */
package com.torletor.platform.goods.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.goods.entity.comment.CommentRating
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.SharedFlow

interface GoodsCommentsRepository {
    val commentRatedFlow: SharedFlow<CommentRating>
    suspend fun commentRate(rating: CommentRating): NetworkResult<Boolean, BaseNetworkError>
}
