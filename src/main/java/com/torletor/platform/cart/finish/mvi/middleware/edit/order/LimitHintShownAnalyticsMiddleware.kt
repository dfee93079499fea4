/*
 * Sends a limit-hint analytics event each time a ShowAboutEditOrder bottom-sheet action passes
 * through. The states flow is never read.
 */
package com.torletor.platform.cart.finish.mvi.middleware.edit.order

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

internal class LimitHintShownAnalyticsMiddleware(
    private val cartAnalytics: CartAnalytics
) : (Flow<Any>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    override fun invoke(
        actions: Flow<Any>,
        states: Flow<CartFinishState>
    ): Flow<CartFinishEffect> =
        actions
            .filterIsInstance<CartFinishEffect.BottomSheet.ShowAboutEditOrder>()
            .onEach {
                // Called once per matching action with no cart or order ids, unlike the dialog
                // events.
                cartAnalytics.limitHintShown()
            }
            .emptyFlatMap()
}
