/*
 * Builds and owns the store behind the confirm-payment screen. It runs in a main coroutine scope
 * by delegation and passes itself to the store as that scope. The store starts from an idle state
 * with no error, no loading, no alert and a zero timer, and it queues one StartTimer effect. The
 * injected middlewares and ConfirmPaymentReducer then handle incoming effects. Callers read
 * stateFlow and push effects through effect(), which goes straight to the store.
 */
package com.torletor.platform.lentapay.payment.confirm.mvi

import android.text.format.DateUtils
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentArguments
import com.torletor.platform.lentapay.payment.confirm.mvi.reducer.ConfirmPaymentReducer
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.Model
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class ConfirmPaymentInteractor(
    middlewares: Set<(Flow<ConfirmPaymentEffect>, Flow<ConfirmPaymentState>) -> Flow<ConfirmPaymentEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: ConfirmPaymentArguments,
) : Model<ConfirmPaymentState, ConfirmPaymentEffect>,
    CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * The store is built during construction, so the start value for the timer is fixed at the
     * moment the interactor is created.
     */
    internal val store = Store(
        coroutineScope = this,
        data = StoreData(
            middlewares = middlewares,
            initialState = ConfirmPaymentState(
                error = null,
                timerSeconds = 0L,
                isConfirmLoading = false,
                isCancelLoading = false,
                isCancelAlertShown = false,
            ),
            initialEffects = listOf(
                ConfirmPaymentEffect.StartTimer(
                    // Seconds left to confirm, minus the time passed since the payment was received
                    initialSeconds = maxOf(
                        arguments.timeToConfirm - (
                            (System.currentTimeMillis() - arguments.receivedTimeMillis) / DateUtils.SECOND_IN_MILLIS
                            ),
                        0L,
                    ),
                ),
            ),
            logger = logger,
            reducer = ConfirmPaymentReducer(),
            dispatchers = dispatchers,
        ),
    )

    /**
     * The screen observes the store's own flow directly, with no further mapping.
     */
    override val stateFlow: StateFlow<ConfirmPaymentState> = store.stateFlow

    override fun effect(effect: ConfirmPaymentEffect) {
        store.effect(effect)
    }
}
