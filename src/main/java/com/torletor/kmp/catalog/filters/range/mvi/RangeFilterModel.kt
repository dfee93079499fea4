/*
 * Builds a store from the given store data and exposes its state to the UI as a derived public
 * state flow, mapped on the default dispatcher in the model's own scope. Effects pass straight to
 * the store, and start sends the shown analytics effect only on its first call.
 */
package com.torletor.kmp.catalog.filters.range.mvi

import com.torletor.kmp.catalog.domain.filter.formatRangeValue
import com.torletor.kmp.catalog.filters.range.publicstate.RangeFilterPublicState
import com.torletor.kmp.coroutine.extensions.map
import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.makeStore
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class RangeFilterModel(
    scope: CoroutineScope,
    data: StoreData<RangeFilterEffect, RangeFilterState>,
) : ScreenModel<
    RangeFilterState,
    RangeFilterEffect,
    RangeFilterPublicState,
    >,
    CoroutineScope by scope {
    // Must be initialized before publicStateFlow, which reads its state flow.
    private val store: Store<RangeFilterEffect, RangeFilterState> = makeStore(data)

    /**
     * Recomputes the public state on every store state change, adding formatted text for both
     * bounds and keeping the raw values.
     */
    override val publicStateFlow: StateFlow<RangeFilterPublicState> = store.stateFlow.map(
        this,
        data.dispatchers.default,
    ) { state ->
        RangeFilterPublicState(
            filterName = state.filter.name,
            min = state.filter.min,
            max = state.filter.max,
            from = state.from,
            to = state.to,
            fromText = state.from.formatRangeValue(),
            toText = state.to.formatRangeValue(),
            fromRevision = state.fromRevision,
            toRevision = state.toRevision,
            canReset = state.from != state.filter.min || state.to != state.filter.max,
        )
    }

    /**
     * Guards start so that repeated calls send Shown once.
     */
    private var started: Boolean = false

    override fun effect(effect: RangeFilterEffect) {
        store.effect(effect)
    }

    override fun start() {
        if (started) return
        started = true
        store.effect(RangeFilterEffect.Analytics.Shown)
    }
}
