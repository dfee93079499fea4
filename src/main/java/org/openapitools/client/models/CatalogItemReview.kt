/*
 * Holds one catalog item review as JSON through kotlinx.serialization; only id is required, and
 * each other field defaults to null, so a missing key decodes as null.
 */
package org.openapitools.client.models

import java.time.OffsetDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class CatalogItemReview (

    @SerialName("id")
    val id: Long,

    @SerialName("text")
    val text: String? = null,

    @SerialName("userName")
    val userName: String? = null,

    @SerialName("userPic")
    val userPic: String? = null,

    @SerialName("rating")
    val rating: Long? = null,

    @SerialName("upvote")
    val upvote: Long? = null,

    @SerialName("downvote")
    val downvote: Long? = null,

    @SerialName("userRating")
    val userRating: Long? = null,

    @SerialName("parentId")
    val parentId: Long? = null,

    @SerialName("createdAt")
    @Contextual
    val createdAt: OffsetDateTime? = null,

    @SerialName("isReviewOwner")
    val isReviewOwner: Boolean? = null,

    @SerialName("isPinned")
    val isPinned: Boolean? = null

)
