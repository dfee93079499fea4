/*
 * Builds the payment-types store and exposes it through the interactor contract. An initial state,
 * two opening effects, the reducer and the injected effect handlers are packed into StoreData and
 * passed to Store; the model then proxies the store's state flow and forwards incoming effects to
 * it. The model is itself a CoroutineScope, delegated to ModelCoroutineScopeMain built from the
 * dispatchers. Field order matters: storeData reads initialState, effects and reducer, so they
 * must be declared above it, and store must come after storeData.
 */
package com.torletor.platform.lentapay.payment.types.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.lentapay.entity.SubscriptionsList
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesArguments
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayTabState
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

internal class LentaPayPaymentTypesModel(
    effectHandlers: Set<(Flow<LentaPayPaymentTypesEffect>, Flow<LentaPayPaymentTypesState>) -> Flow<LentaPayPaymentTypesEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: LentaPayPaymentTypesArguments,
    override val sideEffectsFlow: MutableSharedFlow<LentaPayPaymentTypesEffect.SideEffect>
) : LentaPayPaymentTypesInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {
    /**
     * The tab comes from the arguments, and the fifth argument is true only when pushType equals
     * SubscriptionSuccess. The payment and LentaPay-tab substates are built from positional
     * defaults, so the argument order must match those constructors.
     */
    private val initialState = LentaPayPaymentTypesState(
        arguments.preselectedTab,
        PaymentState(
            false, emptyList(), null, null, null, false, false, false, false, false,
            PaymentState.DialogState(false, PaymentState.DialogType.SBERBANK),
            false, false, false, false, false, false, false, false, false,
            emptyList(), false, false, false, false, emptyMap()
        ),
        LentaPayTabState(
            true, false, false,
            SubscriptionsList(false, emptyList(), "", emptyList()),
            LentaPayTabState.ChangePaymentConfirmState(false, false),
            LentaPayTabState.ChangeSubscriptionDialogState(false, null),
            LentaPayTabState.CreateSubscriptionState(null, false),
            LentaPayTabState.DeleteSubscriptionState(false),
            false, null
        ),
        false,
        arguments.pushType == LentaPayPaymentTypesArguments.SubscriptionPushType.SubscriptionSuccess,
        false,
    )

    /**
     * Effects handed to the store alongside the initial state. Subscription loading gets
     * isFromPush from the same SubscriptionSuccess check used above, and the delivery tab gets a
     * wrapped PaymentEffect that starts loading payment types.
     */
    private val effects: List<LentaPayPaymentTypesEffect> = listOf(
        LentaPayTabEffect.Subscriptions.Load(
            isFromPush = arguments.pushType
                    == LentaPayPaymentTypesArguments.SubscriptionPushType.SubscriptionSuccess
        ),
        DeliveryTabEffect.DeliveryEffect(PaymentEffect.LoadPaymentType.Start())
    )

    private val reducer = LentaPayPaymentTypesReducer()

    private val storeData = StoreData(
        effectHandlers,
        initialState,
        effects,
        logger,
        reducer,
        dispatchers,
    )
    /**
     * Passes the model itself, a CoroutineScope through delegation, together with storeData.
     */
    private val store = Store(this, storeData)

    override val stateFlow: StateFlow<LentaPayPaymentTypesState> = store.stateFlow

    /**
     * Forwards every incoming effect to the store unchanged; the reducer and the handlers decide
     * what it does.
     */
    override fun effect(event: LentaPayPaymentTypesEffect) = store.effect(event)
}
