/*
 * Kotlinx-serializable record of a range filter: full min/max bounds, chosen bounds, a total, a
 * position and an optional attribute id.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the two selected bounds get snake_case serial names; other fields keep their Kotlin names.
 */
@Serializable
data class CatalogRangeFilterResponse(
    val key: String,
    val name: String,
    val slug: String,
    val min: Float,
    val max: Float,
    val total: Int,
    @SerialName("selected_min") val selectedMin: Float,
    @SerialName("selected_max") val selectedMax: Float,
    val position: Int,
    val attributeId: Int?,
)
