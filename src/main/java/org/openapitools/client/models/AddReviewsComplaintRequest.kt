/*
 * Complaint body about a review, with both fields optional.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * reviewId is serialized under the key review_id.
 */
@Serializable
data class AddReviewsComplaintRequest(

    @SerialName(value = "review_id") val reviewId: Int? = null,

    val text: String? = null

)
