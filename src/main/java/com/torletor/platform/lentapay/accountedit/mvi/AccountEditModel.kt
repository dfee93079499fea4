/*
 * Builds the account edit store from navigation arguments and exposes it through the interactor
 * contract. The initial state copies the passed title into both the original and the editable
 * name, so saving starts out disabled. The reducer and the injected effect producers then drive
 * every change. Callers send effects and observe stateFlow, and both go through the same store.
 */
package com.torletor.platform.lentapay.accountedit.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.lentapay.accountedit.AccountEditArguments
import com.torletor.platform.lentapay.accountedit.mvi.reducer.AccountEditReducer
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Each producer maps the effect and state streams to further effects, and the set becomes the
 * store's middlewares.
 */
internal class AccountEditModel(
    accountEditEffectProducers: Set<(Flow<AccountEditEffect>, Flow<AccountEditState>) -> Flow<AccountEditEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: AccountEditArguments,
) : AccountEditInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The store gets this model as its coroutine scope, which ModelCoroutineScopeMain supplies.
     */
    val store =
        Store(
            this,
            StoreData(
                middlewares = accountEditEffectProducers,
                initialState = AccountEditState(
                    accountId = arguments.accountId,
                    originalAccountName = arguments.accountTitle,
                    accountName = arguments.accountTitle,
                    loadingState = AccountEditState.LoadingState.Idle,
                    isDeleteAlertShown = false
                ),
                initialEffects = listOf(),
                logger = logger,
                reducer = AccountEditReducer(),
                dispatchers = dispatchers,
            ),
        )
    override val stateFlow = store.stateFlow

    override fun effect(effect: AccountEditEffect) {
        store.effect(effect)
    }
}
