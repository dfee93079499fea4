/*
 * Finds the carousel selection listing a search query.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.Serializable

@Serializable
data class CarouselSelections(
    val selections: List<CarouselSelection>,
) {
    fun findQuery(query: String): CarouselSelection? {
        // Stored queries must already be lowercase and trimmed to match; first match wins, none
        // gives null.
        val prepared = query.lowercase().trim()
        return selections.firstOrNull { selection ->
            selection.queries.any { it == prepared }
        }
    }
}
