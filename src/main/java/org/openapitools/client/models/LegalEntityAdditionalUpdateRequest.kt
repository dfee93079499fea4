/*
 * Holds one required string that kotlinx.serialization writes and reads as the JSON field
 * additionalAggr.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class LegalEntityAdditionalUpdateRequest (

    @SerialName(value = "additionalAggr")
    val additionalAggr: kotlin.String

)
