/*
 * A serializable record of one catalog item review, where only id is required and every other
 * field is nullable.
 */
package com.gateway.api.v1

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Since each nullable field defaults to null, decoding accepts input that omits it.
 */
@Serializable
public data class CatalogItemReview(
    val id: Long,
    val text: String? = null,
    val userName: String? = null,
    val userPic: String? = null,
    val rating: Long? = null,
    val upvote: Long? = null,
    val downvote: Long? = null,
    val userRating: Long? = null,
    val parentId: Long? = null,
    val createdAt: Instant? = null,
    val isReviewOwner: Boolean? = null,
    val isPinned: Boolean? = null,
)
