/*
 * Binds the shared initial analytics middleware to this screen's effect and state types by passing
 * it an effect filter and a state selector.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.middleware.InitialAnalyticsMiddleware
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState

/**
 * Both arguments default to the delivery-tab classes in this package, so the no-argument
 * constructor ties analytics to bindings-loaded delivery effects and the delivery payment state;
 * callers can pass other functions to point it elsewhere.
 */
internal class InitialAnalyticsMiddlewareAdapter(
    bindingsLoadedFilter: (LentaPayPaymentTypesEffect) -> Boolean = InitialAnalyticsBindingsLoadedFilter(),
    deliveryStateSelector: (LentaPayPaymentTypesState) -> PaymentState = InitialAnalyticsDeliveryStateSelector(),
) : InitialAnalyticsMiddleware.Adapter<LentaPayPaymentTypesEffect, LentaPayPaymentTypesState>(
        bindingsLoadedFilter,
        deliveryStateSelector,
    )
