/*
 * Adapts the subscription payment-method store to the shared payment-binding middleware by passing
 * it lambdas. One lambda narrows the store's effect stream to BindingEffect values that wrap
 * PaymentEffect.NewPayment.Add and unwraps them. Others wrap payment effects back into
 * BindingEffect or push an OpenSberbank side effect into the shared flow, two do nothing, and
 * errors go to the logger.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.middleware.adapter

import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodSideEffect
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.PaymentStartScreen
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.middleware.PaymentBindingMiddleware
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.transformLatest

/**
 * The cast inside transformLatest cannot fail because the filter before it passes only
 * BindingEffect. transformLatest cancels an unfinished emission when a newer Add arrives. The
 * payment-method lambda suspends on sideEffectFlow.emit until the flow accepts the value.
 */
internal class SubscriptionPaymentMethodBindingMiddlewareAdapter(
    private val logger: LentaLogger,
    private val sideEffectFlow: MutableSharedFlow<SubscriptionPaymentMethodSideEffect>
) : PaymentBindingMiddleware.Adapter<
    SubscriptionPaymentMethodStore.Effect,
    SubscriptionPaymentMethodStore.State
    >(
    { effects ->
        effects.filter { effect ->
            effect is SubscriptionPaymentMethodStore.Effect.BindingEffect &&
                effect.paymentEffect is PaymentEffect.NewPayment.Add
        }
            .transformLatest { effect ->
                emit((effect as SubscriptionPaymentMethodStore.Effect.BindingEffect).paymentEffect)
            }
    },
    {
        // The store state is ignored here, so the middleware always sees a hidden Sberbank dialog
        // state.
        emptyPaymentState()
    },
    { effect ->
        SubscriptionPaymentMethodStore.Effect.BindingEffect(effect)
    },
    { paymentMethod: String ->
        sideEffectFlow.emit(
            SubscriptionPaymentMethodSideEffect.OpenSberbank(paymentMethod)
        )
    },
    { _ -> },
    { _, _, _, _, _ -> }
) {

    override fun logError(
        cause: Throwable?,
        message: String,
        errorCode: String?,
        rejectMessage: String?,
        state: SubscriptionPaymentMethodStore.State,
        screen: PaymentStartScreen
    ) {
        // Only the throwable is logged, as a snackbar error. The message, errorCode,
        // rejectMessage, state and screen arguments are dropped.
        logger.logError(responseType = ErrorType.SNACK_BAR_ERROR, throwable = cause)
    }
}

/**
 * Builds a state with the dialog flag false and type SBERBANK. It is also the default state mapper
 * of the add-card-result adapter.
 */
fun emptyPaymentState(): PaymentState =
    PaymentState(PaymentState.DialogState(false, PaymentState.DialogType.SBERBANK))
