/*
 * Handles a one-click clear of a single filter. It reads the current state once, resets the filter
 * whose name matches, then emits the new selection followed by a first-page request.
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

/**
 * On a filter Clear: resets the filter with the matching name in newFilters, emits
 * ApplyNewFilters with the resulting selection and requests the first page.
 */
internal suspend fun FlowCollector<MyChoiceStoreEffect>.clearFilterOneClick(
    clear: MyChoiceEffect.Input.Filters.Clear,
    states: Flow<MyChoiceState>,
) {
    // Only the first state is read, so later changes don't affect this clear. If newFilters is
    // null, cleared stays null and ApplyNewFilters gets null.
    val cleared =
        states
            .first()
            .filtersState.newFilters
            ?.map { f ->
                if (f.name != clear.name) return@map f
                // Each type is reset in its own way. A Range with min 0 and max 100 gets
                // selectedMin 0 and selectedMax 100.
                when (f) {
                    is Filter.Checkbox -> f.copy(selected = false)
                    is Filter.MultiCheckbox -> f.copy(values = f.values.map { it.copy(selected = false) })
                    is Filter.Range -> f.copy(selectedMin = f.min, selectedMax = f.max)
                }
            }
    // ApplyNewFilters is always emitted before FirstPage.Request.
    emitAll(
        flowOf(
            MyChoiceStoreEffect.ApplyNewFilters(cleared?.selected()),
            MyChoiceStoreEffect.FirstPage.Request(false),
        ),
    )
}
