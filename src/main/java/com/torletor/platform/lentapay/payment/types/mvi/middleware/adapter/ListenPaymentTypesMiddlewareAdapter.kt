package com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.middleware.ListenPaymentTypesMiddleware
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState

/**
 * configsFilter has no default, so every caller must decide which effects count. State defaults to
 * the delivery sub-state.
 */
class ListenPaymentTypesMiddlewareAdapter(
    configsFilter: (LentaPayPaymentTypesEffect) -> Boolean,
    paymentTypesStateSelector: (LentaPayPaymentTypesState) -> Any? = ListenPaymentTypesDeliveryStateSelector(),
) : ListenPaymentTypesMiddleware.Adapter<LentaPayPaymentTypesEffect, LentaPayPaymentTypesState>(
        configsFilter,
        paymentTypesStateSelector,
    )
