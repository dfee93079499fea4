/*
 * Turns a checkbox toggle wish into store effects. It reads the current state once, flips the
 * matching checkbox filter, then emits the selected filters and then a first-page request.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.filter.selected
import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceState
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf

internal suspend fun FlowCollector<MyChoiceStoreEffect>.toggleCheckboxFlatMap(
    wish: MyChoiceEffect.Input.Filters.ToggleCheckbox,
    states: Flow<MyChoiceState>
) {
    // first() suspends until the states flow yields a value and stops collecting after it, so only
    // one snapshot is used.
    val state: MyChoiceState = states.first()
    // Flips only the checkbox filter with the wish's key and leaves every other filter unchanged.
    // A null filter list stays null.
    val newFilters: List<Filter>? = state.filtersState.newFilters
        ?.map { filter ->
            if (filter.key == wish.key && filter is Filter.Checkbox) filter.copy(
                selected = !filter.selected
            ) else filter
        }

    // ApplyNewFilters is emitted before FirstPage.Request(false). A null filter list yields
    // ApplyNewFilters(null).
    emitAll(
        flowOf(
            MyChoiceStoreEffect.ApplyNewFilters(newFilters?.selected()),
            MyChoiceStoreEffect.FirstPage.Request(false)
        )
    )
}
