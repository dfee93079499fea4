/*
 * Wraps a Store as the bonus history screen model. Input effects from the view are wrapped as
 * Public store effects, and any other effect is dropped. The store's state is projected into a
 * public state for the UI, recomputed for each new store state. start hands the preset start
 * effects to the store on its first call only.
 */
package com.torletor.kmp.bonushistory.mvi

import com.torletor.kmp.bonushistory.mapper.toTabContent
import com.torletor.kmp.bonushistory.publicstate.BonusHistoryBalance
import com.torletor.kmp.bonushistory.publicstate.BonusHistoryPublicState
import com.torletor.kmp.coroutine.extensions.map
import com.torletor.kmp.mvi.Store
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.model.ScreenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.LocalDate

class BonusHistoryModel(
    scope: CoroutineScope,
    data: StoreData<BonusHistoryStoreEffect, BonusHistoryState>,
    private val startEffects: ArrayList<BonusHistoryStoreEffect>,
    today: () -> LocalDate,
) : ScreenModel<BonusHistoryState, BonusHistoryEffect, BonusHistoryPublicState>, CoroutineScope by scope {

    /**
     * The store runs in this model's own scope, because the model delegates CoroutineScope to the
     * scope it was given.
     */
    internal val store: Store<BonusHistoryStoreEffect, BonusHistoryState> =
        Store<BonusHistoryStoreEffect, BonusHistoryState>(this, data)

    override val publicStateFlow: StateFlow<BonusHistoryPublicState> =
        store.stateFlow.map(this, data.dispatchers.main) { state ->
            val date = today()
            val supportsOrderDetails = state.supportsOrderDetails
            val tabsState = state.tabsState
            BonusHistoryPublicState(
                tabsState.selectedTab,
                state.supportsStamps,
                when {
                    // Loading is checked before the error, so a state that is both loading and
                    // failed shows Loading. Points are shown only when neither case holds.
                    tabsState.isLoading -> BonusHistoryBalance.Loading
                    tabsState.error != null -> BonusHistoryBalance.Unavailable
                    else -> BonusHistoryBalance.Loaded(
                        tabsState.bonusPoints,
                        tabsState.stampsPoints,
                    )
                },
                state.bonusesTabContentState.toTabContent(date, supportsOrderDetails),
                state.stampsTabContentState.toTabContent(date, supportsOrderDetails),
            )
        }

    private var started: Boolean = false

    override fun effect(value: BonusHistoryEffect) {
        when (value) {
            is BonusHistoryEffect.Input -> store.effect(BonusHistoryStoreEffect.Public(value))
            else -> Unit
        }
    }

    override fun start() {
        if (started) return
        started = true

        store.effects(startEffects)
    }
}
