/*
 * Builds AllowPushClosedAnalyticsParams from the cached cart and the given order id, or returns
 * null if any required value is missing.
 */
package com.torletor.platform.orderstatus.analytics

import com.torletor.platform.cart.CartCache
import com.torletor.platform.orderstatus.AllowPushClosedAnalyticsParams
import com.torletor.platform.orderstatus.mvi.OrderStatusState

internal object AllowPushClosedParamsMapper {

    @JvmStatic
    fun map(
        state: OrderStatusState,
        cartCache: CartCache,
        orderId: String,
    ): AllowPushClosedAnalyticsParams? {
        val cart = cartCache.getCart()
        // Each value must be non-null and non-blank, and the first failure returns null. For
        // example, a cart id of "  " ends the mapping before the store is read.
        val id = cart?.id?.takeIf { it.isNotBlank() } ?: return null
        val store = cart.deliveryStoreTitle?.takeIf { it.isNotBlank() } ?: return null
        val marketCode = cart.deliveryStore?.market?.alias?.takeIf { it.isNotBlank() } ?: return null
        val validOrderId = orderId.takeIf { it.isNotBlank() } ?: return null
        // The buyerId string template turns a null userId into the text "null".
        return AllowPushClosedAnalyticsParams(
            hubName = store,
            receivingMethod = validOrderId,
            cartId = id,
            mission = marketCode,
            buyerId = "${cart.userId}",
        )
    }
}
