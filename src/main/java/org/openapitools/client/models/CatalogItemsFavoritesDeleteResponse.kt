/*
 * Decodes a JSON object with an optional boolean "result", which becomes null when the key is
 * missing.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemsFavoritesDeleteResponse (

    @SerialName(value = "result")
    val result: Boolean? = null

)
