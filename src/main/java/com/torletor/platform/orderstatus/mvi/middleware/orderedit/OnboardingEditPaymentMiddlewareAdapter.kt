package com.torletor.platform.orderstatus.mvi.middleware.orderedit

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/**
 * By default only DismissOnboarding effects pass through; every other effect is dropped.
 */
internal class OnboardingEditPaymentMiddlewareAdapter(
    private val effectFilter: (Flow<OrderStatusEffect>) -> Flow<OrderStatusEffect> = { effectFlow ->
        effectFlow.filter {
            it is OrderStatusEffect.EditPayment.DismissOnboarding
        }
    }
)
