/*
 * Binds the shared onboarding edit-payment middleware to the order-status effect and state types.
 * By default only DismissOnboarding effects reach it, and callers may pass another filter.
 */
package com.torletor.platform.orderstatus.mvi.middleware.orderedit

import com.torletor.platform.cart.orderedit.common.mvi.middleware.OnboardingEditPaymentMiddleware
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

internal class OnboardingEditPaymentMiddlewareAdapter(
    effectFilter: (Flow<OrderStatusEffect>) -> Flow<OrderStatusEffect> = { effectFlow ->
        effectFlow.filter {
            it is OrderStatusEffect.EditPayment.DismissOnboarding
        }
    }
) : OnboardingEditPaymentMiddleware.Adapter<OrderStatusEffect, OrderStatusState>(effectFilter)
