/*
 * Builds the repeat-payment MVI model by running a Store inside the model's own coroutine scope,
 * delegated to ModelCoroutineScopeMain built from the dispatchers. The store combines the injected
 * middlewares, PaymentReducer, the logger and an initial state and effect list derived from the
 * arguments and the banner repository. Callers send effects through effect, which forwards them to
 * the store, and read state from stateFlow. The side-effects flow is taken from the constructor
 * and exposed as is, so its creator and this model share one instance.
 */
package com.torletor.platform.cart.repeatpayment.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.InitialPaymentSnackbarType
import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.PaymentMode
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.reducer.PaymentReducer
import com.torletor.platform.cart.datasrouce.SbpBannerRepository
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class RepeatPaymentModel(
    middlewares: Set<(Flow<PaymentEffect>, Flow<PaymentState>) -> Flow<PaymentEffect>>,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    arguments: PaymentArguments,
    repository: SbpBannerRepository,
    override val sideEffectsFlow: MutableSharedFlow<PaymentEffect.SideEffect>
) : RepeatPaymentInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    /**
     * Passing this gives the store the model's coroutine scope, so the store's work is bounded by
     * that scope's lifetime.
     */
    private val store = Store(
        this,
        StoreData(
            middlewares = middlewares,
            // Default payment state with the flags taken from the arguments and the SBP banner repository
            initialState = PaymentState(
                false,
                emptyList(),
                null,
                null,
                null,
                false,
                false,
                false,
                false,
                false,
                PaymentState.DialogState(false, PaymentState.DialogType.SBERBANK),
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                arguments.cartHasAdultGoods,
                false,
                emptyList(),
                repository.isSbpBannerShow(),
                false,
                false,
                arguments.isIdVerificationRequired,
                emptyMap()
            ),
            initialEffects = buildList {
                // Payment-type loading is queued only for the WithoutOrder, Checkout and
                // EditPaymentOrder modes; any other mode starts without LoadPaymentType.Start.
                when (arguments.mode) {
                    is PaymentMode.WithoutOrder,
                    is PaymentMode.Checkout,
                    is PaymentMode.EditPaymentOrder -> {
                        add(PaymentEffect.LoadPaymentType.Start())
                    }
                    else -> Unit
                }

                // Order payments loading is queued for every mode, and always after the optional
                // payment-type start in the list.
                add(PaymentEffect.OrderPayments.Start)

                // A SUCCESS or ERROR snackbar type adds a NewPayment effect last; any other value
                // adds nothing. Example: Checkout with SUCCESS gives LoadPaymentType.Start,
                // OrderPayments.Start, NewPayment.Success.
                when (arguments.initialPaymentSnackbar) {
                    InitialPaymentSnackbarType.SUCCESS -> add(PaymentEffect.NewPayment.Success)
                    InitialPaymentSnackbarType.ERROR -> add(PaymentEffect.NewPayment.Error)
                    else -> Unit
                }
            },
            reducer = PaymentReducer,
            logger = logger,
            dispatchers = dispatchers
        )
    )
    /**
     * Properties initialise in declaration order, so store must stay above this line or stateFlow
     * would read an uninitialised store.
     */
    override val stateFlow = store.stateFlow

    /**
     * Every effect goes to the store unchanged; no filtering happens here.
     */
    override fun effect(effect: PaymentEffect) {
        store.effect(effect)
    }
}
