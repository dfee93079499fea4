/*
 * Wraps one required description string under the JSON key "description"; decoding fails if it is
 * absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class CatalogBadgeTooltip (

    @SerialName(value = "description") val description: kotlin.String

)
