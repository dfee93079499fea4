/*
 * Wires the payment result screen into an MVI Store that runs in the interactor's own coroutine
 * scope, built from the injected dispatchers. Each injected middleware is handed to the store,
 * which starts from an empty state with CheckInitialError queued. Callers observe stateFlow and
 * send effects in through effect().
 */
package com.torletor.platform.lentapay.payment.result.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.lentapay.payment.result.mvi.reducer.PaymentResultReducer
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.Model
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class PaymentResultInteractor(
    effects: Set<(Flow<PaymentResultEffect>, Flow<PaymentResultState>) -> Flow<PaymentResultEffect>>,
    coroutineDispatchers: AppDispatchers,
    logger: LentaLogger
) : Model<PaymentResultState, PaymentResultEffect>, CoroutineScope by ModelCoroutineScopeMain(coroutineDispatchers) {

    /**
     * Passing this as coroutineScope ties the store's work to the scope delegated to
     * ModelCoroutineScopeMain.
     */
    internal val store = Store(
        coroutineScope = this,
        data = StoreData(
            middlewares = effects,
            initialState = PaymentResultState(),
            initialEffects = listOf(PaymentResultEffect.CheckInitialError),
            logger = logger,
            reducer = PaymentResultReducer(),
            dispatchers = coroutineDispatchers
        )
    )

    override val stateFlow: StateFlow<PaymentResultState> = store.stateFlow

    /**
     * Forwards the effect unchanged; the reducer and middlewares inside the store decide what it
     * does.
     */
    override fun effect(effect: PaymentResultEffect) {
        store.effect(effect)
    }
}
