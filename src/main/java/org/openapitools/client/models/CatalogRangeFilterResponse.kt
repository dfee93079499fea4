/*
 * Serializable range filter read from a response, with its overall min and max, the selected
 * bounds (read from snake_case names), a total, a position and an attribute id that may be null.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class CatalogRangeFilterResponse (
    val key: String,
    val name: String,
    val slug: String,
    val min: Float,
    val max: Float,
    val total: Int,
    @SerialName(value = "selected_min")
    val selectedMin: Float,
    @SerialName(value = "selected_max")
    val selectedMax: Float,
    val position: Int,
    val attributeId: Int?
)
