/*
 * Fits the shared apply-payment-method middleware to checkout state and effects by passing it
 * lambdas. The effect stream is narrowed by SaveMethodApplyFilter, payment state is read from
 * CheckoutState.paymentState, and payment effects are wrapped in CallPaymentMethodsEffect. The
 * remaining lambdas send method-change, error and sorry-pop-up events to CartAnalytics, with the
 * step given by the lowercased "CHECKOUT_STEP_3" string.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.Screens
import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.PaymentMode
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource
import com.torletor.platform.cart.analytics.PurchaseModeAnalytics
import com.torletor.platform.cart.android.payment.middleware.ApplyPaymentMethodMiddleware
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.entity.payment.getPaymentMethodAnalytics
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.getDescription
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.getMessage

/**
 * The analytics lambdas never pass null strings. A missing default or selected method becomes "",
 * and each null error field becomes "" in logError. For example, if no default method is set and
 * the selected type maps to "card", paymentTypeChange gets "" and "card". logError passes
 * screenNamePrefix as cartId and screenNamePostfix as buyerId.
 */
internal class ApplyPaymentMethodMiddlewareAdapter(
    arguments: PaymentArguments,
    private val analytics: CartAnalytics,
) : ApplyPaymentMethodMiddleware.Adapter<CheckoutEffect, CheckoutState>(
    effectFilter = { SaveMethodApplyFilter(this) },
    getPaymentsState = { paymentState },
    logApplyPaymentMethod = { state, methodId ->
        val paymentState = state.paymentState
        val defaultAnalytics = paymentState.defaultPaymentMethod
            ?.paymentTypeId
            ?.getPaymentMethodAnalytics() ?: ""

        val selectedAnalytics = paymentState.selectedPaymentType
            ?.paymentTypeId
            ?.getPaymentMethodAnalytics() ?: ""
        val orderId = when (val mode = arguments.mode) {
            is PaymentMode.EditPaymentOrder -> mode.orderId
            is PaymentMode.Order -> mode.orderId
            // Modes with no order report a null order id. Because this when produces a value
            // without an else branch, it must cover every mode, so a new PaymentMode case stops
            // compilation here until it is handled.
            PaymentMode.Checkout,
            PaymentMode.CheckoutEmbedded,
            PaymentMode.WithoutOrder -> null
        }
        analytics.paymentTypeChange(
            PaymentMethodAnalyticsSource.CHECKOUT_STEP_3,
            defaultAnalytics,
            selectedAnalytics,
            orderId,
            methodId,
        )
    },
    editingPaymentMethodSuccess = { _, _, _, _, _, _, _ ->

    },
    paymentEffect = { CheckoutEffect.CallPaymentMethodsEffect(paymentEffect = this) },
    screen = { screenNamePrefix, mode, screenNamePostfix ->
        Screens.CheckoutScreen(
            screenNamePostfix,
            screenNamePrefix,
            mode,
            "CHECKOUT_STEP_3".lowercase(),
        )
    },
    logError = { screenNamePrefix, screenNamePostfix, purchaseMode, exception ->
        analytics.onCheckoutError(
            errorMessage = exception?.getMessage() ?: "",
            errorDescription = exception?.getDescription() ?: "",
            receivingMethod = purchaseMode ?: "",
            cartId = screenNamePrefix ?: "",
            buyerId = screenNamePostfix ?: "",
            source = "CHECKOUT_STEP_3".lowercase(),
            errorType = ErrorType.SNACK_BAR_ERROR,
        )
    },
    viewSorryPopUpEditingPayment = { purchaseMode, screenNamePostfix, screenNamePrefix, checkoutStep, orderId, balance ->
        analytics.viewSorryPopUpEditingPayment(
            purchaseMode,
            screenNamePrefix,
            screenNamePostfix,
            checkoutStep,
            orderId,
            balance,
        )
    }
)
