/*
 * Adds one lazy-list row per entry of state.categories and turns a tap on a row into a
 * CategorySelected intent carrying that category.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.torletor.platform.catalog.filtersoneclick.intent.FiltersOneClickIntent
import com.torletor.platform.catalog.filtersoneclick.viewstate.FiltersOneClickViewState

private class CategoriesItemsLambda(
    private val state: FiltersOneClickViewState,
    private val onIntent: (FiltersOneClickIntent) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val categories = state.categories
        // Rows are keyed by category id, so each row's remembered state follows its category when
        // the list changes; Compose's lazy lists reject duplicate keys, so ids must be unique.
        scope.items(
            items = categories,
            key = { category -> category.id },
        ) { category ->
            CategoryRow(
                title = category.title,
                isSelected = category.selected,
                onSelected = {
                    onIntent(FiltersOneClickIntent.CategorySelected(category))
                },
            )
        }
    }
}
