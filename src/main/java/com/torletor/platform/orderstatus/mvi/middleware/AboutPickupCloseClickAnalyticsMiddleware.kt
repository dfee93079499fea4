/*
 * Reports the about-pickup close event when a bottom sheet effect hides the sheet while the state
 * says the sheet holds about-pickup data. Any other bottom sheet change reports nothing.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

class AboutPickupCloseClickAnalyticsMiddleware(private val cartAnalytics: CartAnalytics) :
    (Flow<OrderStatusEffect>, Flow<OrderStatusState>) -> Flow<Any?> {

    override fun invoke(effects: Flow<OrderStatusEffect>, states: Flow<OrderStatusState>): Flow<Any?> =
            effects.filterIsInstance<OrderStatusEffect.BottomSheet.State>()
                .onEach { state ->
                    with(states.first()) {
                        // Both checks are needed: hiding a different sheet, or showing the
                        // about-pickup sheet, must not count as closing it. bottomSheetDataState
                        // comes from the first value states emits after the effect arrives.
                        if (!state.isShow && bottomSheetDataState == OrderStatusState.BottomSheetDataState.ABOUT_PICKUP) {
                            cartAnalytics.aboutPickupClose()
                        }
                    }
                }
                .emptyFlatMap()
}
