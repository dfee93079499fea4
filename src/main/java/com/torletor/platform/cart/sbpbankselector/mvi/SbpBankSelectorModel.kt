/*
 * Builds the bank selector's store and exposes its state flow and effect entry point. The store
 * starts with no banks, bankWasOpened false and the given hide flag, and is given LoadBanksEffect
 * as its initial effect. The reducer and the injected middlewares process every effect sent in.
 */
package com.torletor.platform.cart.sbpbankselector.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal class SbpBankSelectorModel(
    middlewares: Set<(Flow<SbpBankSelectorEffect>, Flow<SbpBankSelectorState>) -> Flow<SbpBankSelectorEffect>>,
    coroutineScope: AppDispatchers,
    logger: LentaLogger,
    isHideSbpAnotherBank: Boolean
) : SbpBankSelectorInteractor, CoroutineScope by ModelCoroutineScopeMain(coroutineScope) {

    /**
     * Passing this as the scope ties the store's work to the ModelCoroutineScopeMain built from
     * the same AppDispatchers that also goes in as dispatchers.
     */
    private val store: Store<SbpBankSelectorEffect, SbpBankSelectorState> = Store(
        coroutineScope = this,
        data = StoreData(
            middlewares = middlewares,
            initialState = SbpBankSelectorState(
                banks = emptyList(),
                isHideSbpAnotherBank = isHideSbpAnotherBank,
                bankWasOpened = false
            ),
            initialEffects = listOf(SbpBankSelectorEffect.LoadBanksEffect),
            logger = logger,
            reducer = SbpBankSelectorReducer(),
            dispatchers = coroutineScope,
        )
    )

    override val stateFlow: StateFlow<SbpBankSelectorState> = store.stateFlow

    /**
     * Forwards unchanged; the model does no filtering of its own.
     */
    override fun effect(effect: SbpBankSelectorEffect) {
        store.effect(effect)
    }
}
