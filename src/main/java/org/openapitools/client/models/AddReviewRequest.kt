/*
 * Serializable body for rating an item: item id and rating required, reason ids and text optional.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class AddReviewRequest(

    val itemId: Int,

    val rating: Int,

    val negativeReasonIds: List<Int>? = null,

    val text: String? = null

)
