/*
 * Narrows an order history effect stream to the single effect that dismisses the edit-payment
 * onboarding.
 */
package com.torletor.platform.orderhistory.mvi.middleware.edit.order

import com.torletor.platform.orderhistory.mvi.OrderEditingEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

class OnboardingEditPaymentFilter : Function1<Flow<OrdersHistoryEffect>, Flow<OrdersHistoryEffect>> {
    /**
     * Every other effect, including other OrderEditingEffect types, is dropped.
     */
    override fun invoke(flow: Flow<OrdersHistoryEffect>) =
        flow.filter { it is OrderEditingEffect.EditPayment.DismissOnboarding }
}
