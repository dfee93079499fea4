/*
 * Wraps a store built from StoreData: effects pass straight to it, start runs once to request
 * values for a Values subject or send the shown analytics for a Category subject, and each store
 * state is mapped on the default dispatcher into the public state, with values filtered by the
 * search query.
 */
package com.torletor.kmp.catalog.filters.values.mvi

import com.torletor.kmp.catalog.domain.filter.hasSelected
import com.torletor.kmp.catalog.domain.filter.search
import com.torletor.kmp.catalog.filters.values.publicstate.ValuesFilterPublicState
import com.torletor.kmp.coroutine.extensions.map
import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class ValuesFilterModel(
    scope: CoroutineScope,
    data: StoreData<ValuesFilterEffect, ValuesFilterState>,
) : ScreenModel<ValuesFilterState, ValuesFilterEffect, ValuesFilterPublicState>,
    CoroutineScope by scope {

    /**
     * Guards start so repeated calls send no second load or analytics effect.
     */
    private var started = false

    private val store: Store<ValuesFilterEffect, ValuesFilterState> = makeStore(data)
    val stateFlow = store.stateFlow
    override val publicStateFlow: StateFlow<ValuesFilterPublicState> = stateFlow
        .map(this, data.dispatchers.default) { state ->
            val values = state.values
            val query = state.query
            // Only the displayed lists are filtered; the size check below counts the unfiltered
            // values.
            val filteredValues = values.search(query)
            val category = state.subject as? ValuesFilterSubject.Category

            // The fourth argument is true once popular and regular values reach 15 together, e.g.
            // 10 plus 5 gives true and 10 plus 4 gives false.
            ValuesFilterPublicState(
                state.subject.name,
                category != null,
                state.isLoading,
                values.popular.size + values.values.size >= 15,
                query,
                filteredValues.popular,
                filteredValues.values,
                category?.categories ?: emptyList(),
                state.selectedCategoryId,
                if (category != null) {
                    state.selectedCategoryId != null
                } else {
                    values.hasSelected()
                },
            )
        }

    override fun effect(effect: ValuesFilterEffect) {
        store.effect(effect)
    }

    override fun start() {
        if (started) return
        started = true
        val subject = stateFlow.value.subject
        when (subject) {
            is ValuesFilterSubject.Values -> store.effect(ValuesFilterEffect.Load.Requested)
            is ValuesFilterSubject.Category -> store.effect(ValuesFilterEffect.Analytics.Shown)
        }
    }
}
