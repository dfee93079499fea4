/*
 * Connects the checkout MVI to the shared payment-binding middleware. Checkout effects are
 * narrowed to requests to add a new payment method and unwrapped into payment effects. The
 * middleware reads the payment slice of the checkout state and sends its results back wrapped in a
 * checkout payment effect. Launches of external payment flows are emitted as one-off side effects
 * on the shared flow. Errors are logged against the checkout screen.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.cart.PaymentStartScreen
import com.torletor.platform.cart.analytics.toAnalyticsNaming
import com.torletor.platform.cart.analytics.toCheckoutStepSource
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.middleware.PaymentBindingMiddleware
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * Each callback suspends on `sideEffectFlow.emit`, so delivery follows that flow's buffer and
 * subscribers. The `flatMapLatest` over a single-value `flowOf` works as a map, and its cast
 * cannot fail because the filter has already checked the type.
 */
internal class PaymentBindingMiddlewareAdapter(
    private val logger: LentaLogger,
    private val sideEffectFlow: MutableSharedFlow<CheckoutEffect.SideEffect>,
) : PaymentBindingMiddleware.Adapter<CheckoutEffect, CheckoutState>(
    effectFlow = { effectFlow ->
        // Only requests to add a new payment method are passed on to the binding middleware
        effectFlow
            .filter { effect ->
                effect is CheckoutEffect.CallPaymentMethodsEffect &&
                    effect.paymentEffect is PaymentEffect.NewPayment.Add
            }
            .flatMapLatest { effect ->
                flowOf((effect as CheckoutEffect.CallPaymentMethodsEffect).paymentEffect)
            }
    },
    state = { it.paymentState },
    action = { CheckoutEffect.CallPaymentMethodsEffect(paymentEffect = it) },
    onSberbank = { deepLink ->
        sideEffectFlow.emit(CheckoutEffect.SideEffect.OpenSberbank(deepLink, null))
    },
    onSPaySdk = { taldavel ->
        sideEffectFlow.emit(CheckoutEffect.SideEffect.OpenSPaySDK(taldavel))
    },
    onYandexPay = { clientId, orderCode, returnUrl, yaPayMdOrder, email ->
        sideEffectFlow.emit(
            CheckoutEffect.SideEffect.OpenYandexPay(
                clientId,
                orderCode,
                returnUrl,
                yaPayMdOrder,
                email,
            ),
        )
    },
) {

    // Logs a middleware failure as a snack-bar error, with the shop address as the receiving
    // method and the order number as the cart id.
    override fun logError(
        throwable: Throwable?,
        shopAddress: String,
        orderNumber: String?,
        product: String?,
        state: CheckoutState,
        screen: PaymentStartScreen
    ) {
        // The analytics source comes from the checkout's current step, converted to a step source
        // and then to its analytics name. The buyer is left unset.
        logger.logError(
            throwable = throwable,
            responseScreen = Screens.CheckoutScreen(
                receivingMethod = shopAddress,
                cartId = orderNumber,
                buyerId = null,
                source = toAnalyticsNaming(state.currentStep
                    .toCheckoutStepSource())
            ),
            responseType = ErrorType.SNACK_BAR_ERROR
        )
    }
}
