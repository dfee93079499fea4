/*
 * Adapts the payment binding middleware to repeat payment. Only NewPayment.Add effects are let
 * through, and state and action are passed on unchanged. Each payment-provider callback becomes a
 * side effect emitted on the shared side-effect flow, so whoever collects that flow opens the
 * matching payment screen. Errors go to the logger tagged with a checkout screen built from the
 * payment start screen.
 */
package com.torletor.platform.cart.repeatpayment.mvi.middleware.adapter

import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.PaymentStartScreen
import com.torletor.platform.cart.analytics.toAnalyticsNaming
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.middleware.PaymentBindingMiddleware
import com.torletor.platform.cart.toPaymentMethodAnalyticsSource
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter

/**
 * The SPay callback reads the cart twice and the delivery type from the addresses service when it
 * fires. With no cart, userID is the text "null" and cartID is null. Yandex Pay, by contrast,
 * receives all its values from the middleware.
 */
class PaymentBindingMiddlewareAdapter(
    val logger: LentaLogger,
    val sideEffectFlow: MutableSharedFlow<PaymentEffect.SideEffect>,
    val cartCache: CartCache,
    val addressesService: AddressesService
) : PaymentBindingMiddleware.Adapter<PaymentEffect, PaymentState>(
        effectFlow = { flow -> flow.filter { it is PaymentEffect.NewPayment.Add } },
        state = { it },
        action = { it },
        onSberbank = { url ->
            sideEffectFlow.emit(PaymentEffect.SideEffect.OpenSberbank(url))
        },
        onSPaySdk = { data ->
            PaymentEffect.SideEffect
                .OpenSPaySDK(
                    data = data,
                    userID = cartCache.getCart()?.userId.toString(),
                    cartID = cartCache.getCart()?.id,
                    deliveryType = addressesService.currentDeliveryType().name
                )
                .also { sideEffect ->
                    sideEffectFlow
                        .emit(
                            sideEffect
                        )
                }
        },
        onYandexPay = { data, paymentAmount, orderId, userId, deliveryType ->
            sideEffectFlow.emit(
                PaymentEffect.SideEffect.OpenYandexPay(
                    data = data,
                    paymentAmount = paymentAmount,
                    orderId = orderId,
                    userId = userId,
                    deliveryType = deliveryType
                )
            )
        }
    ) {

    // Reports a payment error as a snack-bar error. The state parameter is not used here.
    override fun logError(
        throwable: Throwable?,
        component: String,
        feature: String?,
        element: String?,
        state: PaymentState,
        screen: PaymentStartScreen
    ) {
        // The last argument turns the start screen into its payment-method analytics source name,
        // so the log shows where payment began.
        val checkoutScreen = Screens.CheckoutScreen(
            component,
            feature,
            element,
            screen.toPaymentMethodAnalyticsSource().toAnalyticsNaming()
        )
        // The message argument is null, so the throwable alone describes the error.
        logger.logError(null, checkoutScreen, ErrorType.SNACK_BAR_ERROR, throwable = throwable)
        // Outside of checkout the error is additionally logged without a screen
        if (screen != PaymentStartScreen.CHECKOUT) {
            logger.logError(null, null, ErrorType.SNACK_BAR_ERROR, throwable = throwable)
        }
    }
}
