/*
 * Reports tip-button clicks to cart analytics and emits no effects of its own. For each non-null
 * click from the repository's flow, it waits for the first state that has an order. It then logs a
 * courier or picker event with that order's id.
 */
package com.torletor.platform.orderdetails.mvi.middleware.tips

import com.torletor.platform.cart.TipsAnalyticsRepository
import com.torletor.platform.cart.TipsClick
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapNotNull

class BottomSheetTipsClickedMiddleware(
    private val cartAnalytics: CartAnalytics,
    private val tipsAnalyticsRepository: TipsAnalyticsRepository
) : (Flow<OrderDetailsEffect>, Flow<OrderDetailsState>) -> Flow<OrderDetailsEffect> {

    /**
     * The actions stream is never read; only the repository's click flow drives this middleware.
     */
    override fun invoke(
        actions: Flow<OrderDetailsEffect>,
        states: Flow<OrderDetailsState>
    ): Flow<OrderDetailsEffect> = tipsAnalyticsRepository.tipsClickedFlow.flatMapLatest { tipsClicked ->
        if (null != tipsClicked) {
            // Suspends until some state has an order, and flatMapLatest cancels this wait when a
            // newer click arrives.
            val order = states.mapNotNull { it.order }.first()
            when (tipsClicked) {
                TipsClick.IN_APP ->
                    cartAnalytics.courierOrderPressed(order.id)
                TipsClick.PICKER ->
                    cartAnalytics.pickerOrderPressed(order.id)
            }
        }
        // Only reports analytics; no effects are emitted
        emptyFlow()
    }
}
