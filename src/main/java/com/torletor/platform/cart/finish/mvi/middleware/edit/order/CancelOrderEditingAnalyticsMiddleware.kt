/*
 * Sends analytics events when the cancel-editing dialog is opened or closed, ignoring every other
 * cart finish effect. Each handler reads the first state the states flow yields at that moment.
 * The two filtered streams run merged, and emptyFlatMap makes the result emit nothing, so the
 * middleware only has side effects.
 */
package com.torletor.platform.cart.finish.mvi.middleware.edit.order

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.analytics.CancelEditingSource
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

internal class CancelOrderEditingAnalyticsMiddleware(
    private val cartAnalytics: CartAnalytics
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<Nothing> {
    override fun invoke(effects: Flow<CartFinishEffect>, states: Flow<CartFinishState>): Flow<Nothing> {
        return merge(
            effects.filterIsInstance<CartFinishEffect.EditOrder.CancelEditing.OpenDialog>().onEach {
                // The delivery type enum's name is reported as the status string.
                val status = states.first().deliveryType.name
                cartAnalytics.cancelEditingPressed(CancelEditingSource.CART, status)
            },
            effects.filterIsInstance<CartFinishEffect.EditOrder.CancelEditing.CloseDialog>().onEach {
                // Outside edit-order mode the safe cast yields null, so an empty order id is
                // reported.
                val mode = states.first().cartMode as? CartMode.EditOrder
                val orderId = mode?.orderId ?: ""
                val answer = it.answer
                // State is read again here, apart from the read above, so the two reads can
                // observe different states.
                val status = states.first().deliveryType.name
                cartAnalytics.cancelEditingPopupPressed(answer, orderId, status)
            }
        ).emptyFlatMap()
    }
}
