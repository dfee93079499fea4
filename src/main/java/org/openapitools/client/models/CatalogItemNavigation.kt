package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Position given by row and rack
 */

@Serializable

data class CatalogItemNavigation (
    @SerialName(value = "row") val row: kotlin.String,
    @SerialName(value = "rack") val rack: kotlin.String

)
