/*
 * Connects the subscription purchase screen's effect stream to a shared payment binding
 * middleware. Only binding effects that carry a new-payment add reach the middleware, and its
 * results are wrapped back as binding effects. A Sberbank URL becomes an OpenSberbank side effect
 * on the shared flow. The middleware always gets a fresh payment state with the dialog closed, and
 * the other payment providers do nothing.
 */
package lansatec.subscriptions.buysubscription.middleware.adapter

import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect.PaymentService.BindingEffect
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionSideEffect
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionState
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.PaymentStartScreen
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.middleware.PaymentBindingMiddleware
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

internal class BuySubscriptionPaymentBindingMiddlewareAdapter(
    private val logger: LentaLogger,
    private val sideEffectFlow: MutableSharedFlow<BuySubscriptionSideEffect>
) : PaymentBindingMiddleware.Adapter<BuySubscriptionEffect, BuySubscriptionState>(
    effectFlow = { flow ->
        flow
            .filter { it is BindingEffect && it.paymentEffect is PaymentEffect.NewPayment.Add }
            .flatMapLatest {
                // The cast cannot fail because the filter above lets only BindingEffect through,
                // and each match becomes a one-element flow.
                flowOf((it as BindingEffect).paymentEffect)
            }
    },
    state = {
        emptyPaymentState()
    },
    action = { effect ->
        BindingEffect(effect)
    },
    onSberbank = { sberbankUrl ->
        sideEffectFlow.emit(BuySubscriptionSideEffect.OpenSberbank(sberbankUrl))
    },
    onSPaySdk = {},
    onYandexPay = { _, _, _, _, _ -> }
) {

    override fun logError(
        e: Throwable?,
        str: String,
        errorType: String?,
        logTag: String?,
        state: BuySubscriptionState,
        startScreen: PaymentStartScreen
    ) {
        // Only the throwable is passed on, as a snack-bar error; the message, tags, state and
        // start screen are dropped.
        logger.logError(responseType = ErrorType.SNACK_BAR_ERROR, throwable = e)
    }

}

/**
 * Builds a new state with the dialog closed, so no payment dialog shows at first.
 */
fun emptyPaymentState(): PaymentState = PaymentState(
    dialog = PaymentState.DialogState(isOpen = false, type = PaymentState.DialogType.SBERBANK))
