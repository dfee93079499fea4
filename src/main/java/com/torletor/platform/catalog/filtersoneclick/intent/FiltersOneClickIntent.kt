/*
 * Lists the user actions that the one-click filters screen sends to its view model, which turns
 * each into a values-filter effect.
 */
package com.torletor.platform.catalog.filtersoneclick.intent

sealed interface FiltersOneClickIntent {

    data class ValueClicked(
        val valueId: Int,
    ) : FiltersOneClickIntent

    data class SearchChanged(
        val query: String,
    ) : FiltersOneClickIntent

    data class CategoryClicked(
        val categoryId: String?,
    ) : FiltersOneClickIntent

    data object Done : FiltersOneClickIntent

    data object Reset : FiltersOneClickIntent

    data object Close : FiltersOneClickIntent
}
