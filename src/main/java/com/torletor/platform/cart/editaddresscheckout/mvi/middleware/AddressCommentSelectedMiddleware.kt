/*
 * Logs an analytics event whenever a comment-selected effect passes through, but only for screens
 * opened from order details with a known order id, labelling the order as pickup or delivery from
 * state; the resulting flow is typed to emit nothing.
 */
package com.torletor.platform.cart.editaddresscheckout.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutArguments
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutState
import com.torletor.platform.cart.entity.analytics.OrdersSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

internal class AddressCommentSelectedMiddleware(
    private val arguments: EditAddressCheckoutArguments,
    private val cartAnalytics: CartAnalytics
) : (Flow<EditAddressCheckoutEffect>, Flow<EditAddressCheckoutState>) -> Flow<Nothing> {

    override operator fun invoke(
        effects: Flow<EditAddressCheckoutEffect>,
        states: Flow<EditAddressCheckoutState>
    ): Flow<Nothing> = effects.filterIsInstance<EditAddressCheckoutEffect.Comment.Selected>().onEach {
        // Copying to a local lets the null check below smart-cast it to non-null for the analytics
        // call.
        val orderId = arguments.orderId
        if (arguments.source == EditAddressCheckoutArguments.Source.ORDER_DETAILS && orderId != null) {
            // Suspends until the states flow yields a value, and reads only that first one.
            val isPickup = states.first().isPickup
            cartAnalytics.editPickerCommentPressed(
                OrdersSource.ORDER_DETAILS,
                orderId,
                if (isPickup) "PICKUP" else "DELIVERY"
            )
        }
    }.emptyFlatMap()
}
