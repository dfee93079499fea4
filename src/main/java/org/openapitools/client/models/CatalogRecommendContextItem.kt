/*
 * Wraps one integer id, read from and written to the JSON key "id".
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class CatalogRecommendContextItem (

    @SerialName(value = "id")
    val id: kotlin.Int
    
)
