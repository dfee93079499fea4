/*
 * Serializable record of one carousel selection; JSON keys selection_id and selection_name fill
 * the id and name properties.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CarouselSelection(
    val categories: List<Int>,
    val queries: List<String>,
    @SerialName("selection_id")
    val selectionId: Int,
    @SerialName("selection_name")
    val selectionName: String,
    val color: String,
)
