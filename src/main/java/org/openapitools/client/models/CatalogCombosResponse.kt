/*
 * Decodes a JSON object's required combos array into a list of CatalogComboResponse values through
 * kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CatalogCombosResponse (

    @SerialName(value = "combos")
    val combos: kotlin.collections.List<CatalogComboResponse>

)
