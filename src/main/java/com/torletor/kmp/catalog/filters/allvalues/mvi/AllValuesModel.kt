/*
 * Wraps an MVI store for the all-values filter screen and exposes a derived public state. Effects
 * go straight to the store. Its state flow is mapped on the default dispatcher into
 * AllValuesPublicState, which applies the search query and decides which controls appear. The
 * first load only begins once start is called.
 */
package com.torletor.kmp.catalog.filters.allvalues.mvi

import com.torletor.kmp.catalog.domain.filter.combined
import com.torletor.kmp.catalog.domain.filter.hasSelected
import com.torletor.kmp.catalog.domain.filter.search
import com.torletor.kmp.catalog.filters.allvalues.publicstate.AllValuesPublicState
import com.torletor.kmp.coroutine.extensions.map
import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class AllValuesModel(
    scope: CoroutineScope,
    data: StoreData<AllValuesEffect, AllValuesState>,
) : ScreenModel<AllValuesState, AllValuesEffect, AllValuesPublicState>, CoroutineScope by scope {
    private val store: Store<AllValuesEffect, AllValuesState> = makeStore(data)

    /**
     * Lets start dispatch the load request only once per model instance, even if the screen starts
     * again.
     */
    private var started = false

    override val publicStateFlow: StateFlow<AllValuesPublicState> = store.stateFlow.map(
        this,
        data.dispatchers.default,
        transform = { state ->
            val filtered = state.values.search(state.query)
            // Counted on the unfiltered values, independent of the search query
            val total = state.values.popular.size + state.values.values.size
            AllValuesPublicState(
                filterName = state.config.name,
                isLoading = state.isLoading,
                error = state.error,
                isSearchAvailable = total >= 20,
                query = state.query,
                popular = if (state.query.isEmpty()) filtered.popular else emptyList(),
                values = if (state.query.isEmpty()) filtered.values else filtered.combined(),
                canReset = state.values.hasSelected(),
                isDoneAvailable = total > 0,
            )
        },
    )

    override fun effect(effect: AllValuesEffect) = store.effect(effect)

    override fun start() {
        if (started) return
        started = true
        store.effect(AllValuesEffect.Load.Requested)
    }
}
