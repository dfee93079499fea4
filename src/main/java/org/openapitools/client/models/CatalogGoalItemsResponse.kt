/*
 * Models a catalog goal's recommended items response for kotlinx.serialization decoding.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key recommendation_id maps to recommendationId, and no field has a default, so all
 * three must be present.
 */
@Serializable
data class CatalogGoalItemsResponse (

    @SerialName("recommendation_id")
    val recommendationId: String,

    val items: List<CatalogItem>,

    val total: Int

)
