package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Not-found response for a catalog item multicard
 */

@Serializable

data class CatalogItemMulticardNotFoundResponse (
    @SerialName(value = "message") val message: kotlin.String
)
