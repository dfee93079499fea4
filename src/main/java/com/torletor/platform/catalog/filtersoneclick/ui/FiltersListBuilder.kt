/*
 * Fills a lazy list with popular and value filter checkboxes from the view state. Popular rows
 * come first under a popular header, followed by a value header and the value rows. Both headers
 * are left out while a search query is present, so the results show as one flat list. Every row is
 * a HandleCheckbox that shares the same callback and keyboard controller.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torletor.platform.catalog.filtersoneclick.intent.FiltersOneClickIntent
import com.torletor.platform.catalog.filtersoneclick.viewstate.FiltersOneClickViewState

private class FiltersListBuilder(
    private val state: FiltersOneClickViewState,
    private val onEvent: (FiltersOneClickIntent) -> Unit,
    private val controller: SoftwareKeyboardController?,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) = with(scope) {
        val filtersViewState = state.filtersViewState
        val query = state.query

        val popular = filtersViewState.popular
        val value = filtersViewState.values

        // With no popular entries, neither header is added and the value rows appear without a
        // heading.
        if (popular.isNotEmpty()) {
            if (query.isEmpty()) {
                item {
                    FiltersHeader(Res.string.catalog_filters_popular)
                }
            }

            // Entry ids serve as item keys, so ids must be unique across both lists in the one
            // lazy list.
            items(
                count = popular.size,
                key = { index -> popular[index].id },
                contentType = { null },
            ) { i ->
                val item = popular[i]
                HandleCheckbox(
                    state = item,
                    onEvent = onEvent,
                    controller = controller,
                )
            }

            // Example: with an empty query, 2 popular and 3 values, the list is header, 2 rows,
            // header, 3 rows. With a query, it is just the 5 rows.
            if (query.isEmpty() && value.isNotEmpty()) {
                item {
                    FiltersHeader(Res.string.catalog_filters_value)
                }
            }
        }

        items(
            count = value.size,
            key = { index -> value[index].id },
            contentType = { null },
        ) { i ->
            val item = value[i]
            HandleCheckbox(
                state = item,
                onEvent = onEvent,
                controller = controller,
            )
        }
    }
}
