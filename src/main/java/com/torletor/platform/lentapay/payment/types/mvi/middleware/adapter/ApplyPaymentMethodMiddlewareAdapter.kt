package com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter

import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.Screens
import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.PaymentMode
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.toAnalyticsNaming
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.middleware.ApplyPaymentMethodMiddleware
import com.torletor.platform.cart.entity.payment.getPaymentMethodAnalytics
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.getDescription
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.getMessage
import com.torletor.platform.cart.toPaymentMethodAnalyticsSource
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import kotlinx.coroutines.flow.filter

internal class ApplyPaymentMethodMiddlewareAdapter(
    arguments: PaymentArguments,
    private val analytics: CartAnalytics,
) : ApplyPaymentMethodMiddleware.Adapter<LentaPayPaymentTypesEffect, LentaPayPaymentTypesState>(
    effectFilter = {
        filter { it is DeliveryTabEffect.DeliveryEffect && it.paymentEffect is PaymentEffect.SaveMethod.Apply }
    },
    getPaymentsState = { deliveryState },
    logApplyPaymentMethod = { state, methodId ->
        val orderId = when (val mode = arguments.mode) {
            is PaymentMode.EditPaymentOrder -> mode.orderId
            is PaymentMode.Order -> mode.orderId
            PaymentMode.Checkout,
            PaymentMode.CheckoutEmbedded,
            PaymentMode.WithoutOrder -> null
        }
        analytics.paymentTypeChange(
            arguments.startScreen.toPaymentMethodAnalyticsSource(),
            state.deliveryState.defaultPaymentMethod?.paymentTypeId?.getPaymentMethodAnalytics() ?: "",
            state.deliveryState.selectedPaymentType?.paymentTypeId?.getPaymentMethodAnalytics() ?: "",
            orderId,
            methodId,
        )
    },
    editingPaymentMethodSuccess = { _, _, _, _, _, _, _ -> },
    paymentEffect = { DeliveryTabEffect.DeliveryEffect(this) },
    screen = { cartId, buyerId, receivingMethod ->
        Screens.CheckoutScreen(
            receivingMethod,
            cartId,
            buyerId,
            arguments.startScreen.toPaymentMethodAnalyticsSource().toAnalyticsNaming(),
        )
    },
    logError = { cartId, buyerId, receivingMethod, exception ->
        analytics.onCheckoutError(
            errorMessage = exception?.getMessage() ?: "",
            errorDescription = exception?.getDescription() ?: "",
            receivingMethod = receivingMethod,
            cartId = cartId ?: "",
            buyerId = buyerId,
            source = arguments.startScreen.toPaymentMethodAnalyticsSource().toAnalyticsNaming(),
            errorType = ErrorType.SNACK_BAR_ERROR,
        )
    },
    viewSorryPopUpEditingPayment = { orderId, cartId, buyerId, receivingMethod, orderType, message ->
        analytics.viewSorryPopUpEditingPayment(orderId, cartId, buyerId, receivingMethod, orderType, message)
    },
)
