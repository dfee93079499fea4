/*
 * Wraps a Store built from the injected middlewares and ChooseBankDialogReducer, and runs it in
 * the scope delegated from ModelCoroutineScopeMain. Callers push effects through effect() and read
 * the resulting states from stateFlow.
 */
package com.torletor.platform.lentapay.choosebank.dialog.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.lentapay.choosebank.dialog.ChooseBankDialogArguments
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.Model
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Модель диалога выбора банка.
 * 
 * Высчитывает состояния [ChooseBankDialogState] в ответ на
 * эффекты [ChooseBankDialogEffect] (паттерн MVI).
 */
internal class ChooseBankDialogInteractor(
    middlewares: Set<((Flow<@JvmSuppressWildcards ChooseBankDialogEffect>, Flow<@JvmSuppressWildcards ChooseBankDialogState>) -> Flow<ChooseBankDialogEffect>)>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    args: ChooseBankDialogArguments,
) : Model<ChooseBankDialogState, ChooseBankDialogEffect>,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {
    /**
     * The first state holds the given args with isAuthFlowStarted false, and initialEffects is
     * empty, so the first effect comes from a caller.
     */
    internal val store: Store<ChooseBankDialogEffect, ChooseBankDialogState> = Store(
        coroutineScope = this,
        data = StoreData(
            middlewares = middlewares,
            initialState = ChooseBankDialogState(
                arguments = args,
                isAuthFlowStarted = false,
            ),
            initialEffects = emptyList(),
            logger = logger,
            reducer = ChooseBankDialogReducer(),
            dispatchers = dispatchers,
        ),
    )

    /**
     * Exposes the store's own StateFlow, so observers see every state the reducer produces.
     */
    override val stateFlow: StateFlow<ChooseBankDialogState> = store.stateFlow

    /**
     * Forwards each effect unchanged to the store. This is the class's only input path.
     */
    override fun effect(effect: ChooseBankDialogEffect) {
        store.effect(effect)
    }
}
