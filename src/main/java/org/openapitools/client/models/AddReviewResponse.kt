/*
 * Decoded reply to adding a review; result stays null when absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class AddReviewResponse(

    val result: Boolean? = null

)
