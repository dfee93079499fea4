/*
 * Converts the public values-filter state into the screen's view state. Most fields are copied
 * straight across, and checkbox lists are converted by the shared toCheckboxes helper. Category
 * radio buttons are built only when the filter is a category filter. Context is held solely to
 * read the localized "all categories" label.
 */
package com.torletor.platform.catalog.filtersoneclick.viewstate

import android.content.Context

import com.icemobile.lenta.prod.R
import com.torletor.kmp.catalog.filters.values.publicstate.ValuesFilterPublicState
import com.torletor.platform.catalog.filters.common.viewstate.RadioButtonViewState
import com.torletor.platform.catalog.filters.common.viewstate.toCheckboxes

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

internal class FiltersOneClickViewStateMapper(
    private val context: Context,
) {

    /**
     * Pure mapping with no stored state, so calling it again with the same state gives an equal
     * view state.
     */
    fun map(
        state: ValuesFilterPublicState,
    ) = FiltersOneClickViewState(
        isLoading = state.isLoading,
        filterName = state.filterName,
        canReset = state.canReset,
        isShowSearchField = state.isSearchAvailable,
        query = state.query,
        filtersViewState = FiltersViewState(
            values = state.values.toCheckboxes(),
            popular = state.popular.toCheckboxes(),
        ),
        isFilterCategory = state.isCategory,
        categories = if (state.isCategory) {
            // The leading "all categories" entry has a null id and is checked exactly when no
            // category is selected.
            buildList {
                val allCategories = RadioButtonViewState(
                    id = null,
                    text = context.getString(R.string.lp_catalog_all_categories),
                    isChecked = state.selectedCategoryId == null,
                )
                add(allCategories)
                // Categories keep their source order after the leading entry. For example,
                // selectedCategoryId 5 with categories 3 and 5 gives [all unchecked, 3 unchecked,
                // 5 checked].
                state.categories.forEach { category ->
                    val button =
                        RadioButtonViewState(
                            id = category.id,
                            text = category.name,
                            isChecked = category.id == state.selectedCategoryId,
                        )
                    add(button)
                }
            }.toImmutableList()
        } else {
            // Non-category filters get an empty list, so the screen has no radio buttons to draw.
            persistentListOf()
        },
    )
}
