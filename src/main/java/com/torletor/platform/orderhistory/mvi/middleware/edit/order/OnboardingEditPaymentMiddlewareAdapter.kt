/*
 * Binds the shared onboarding edit-payment middleware adapter to the order history effect and
 * state types. It passes the filter on to the base class unchanged.
 */
package com.torletor.platform.orderhistory.mvi.middleware.edit.order

import com.torletor.platform.cart.orderedit.common.mvi.middleware.OnboardingEditPaymentMiddleware
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState

class OnboardingEditPaymentMiddlewareAdapter(
    filter: OnboardingEditPaymentFilter
) : OnboardingEditPaymentMiddleware.Adapter<OrdersHistoryEffect, OrdersHistoryState>(filter)
