/*
 * Decodes a JSON object whose optional boolean "result" becomes null when the key is absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemsFavoritesAddResponse (

    @SerialName(value = "result")
    val result: Boolean? = null

)
