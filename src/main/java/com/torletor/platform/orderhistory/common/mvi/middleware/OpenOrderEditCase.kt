/*
 * Prepares the cart for editing an existing order and switches to the cart tab. Cart-mode state is
 * reset and replaced only when the caller passes the after-switch flag. Otherwise, only the tab
 * switch happens.
 */
package com.torletor.platform.orderhistory.common.mvi.middleware

import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.OnesAddedToCartRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.tab.TabCommand

class OpenOrderEditCase(
    private val cartModeRepository: CartModeRepository,
    private val onesAddedToCartRepository: OnesAddedToCartRepository,
    private val router: () -> Router
) {
    suspend fun openOrderEdit(
        originalOrderId: String?,
        fromOrderWithEditSessionAfterSwitch: Boolean,
        penaltyPoints: Int?,
        paymentType: String?,
        paymentCurrencyCode: String?,
        sourceScreen: CartMode.EditOrder.SourceScreen?
    ) {
        // With the flag false, none of the cart state below changes and the call only navigates.
        if (fromOrderWithEditSessionAfterSwitch) {
            onesAddedToCartRepository.setAddedInEditOrderMode(false)
            cartModeRepository.isEditOrderInitialOpening = true
            // The new edit mode always requests a FULL update and carries the payment and penalty
            // values as given, nulls included.
            cartModeRepository.update(
                CartMode.EditOrder(
                    originalOrderId = originalOrderId,
                    updateType = CartMode.EditOrder.UpdateType.FULL,
                    penaltyPoints = penaltyPoints,
                    paymentType = paymentType,
                    paymentCurrencyCode = paymentCurrencyCode,
                    source = sourceScreen
                )
            )
        }

        // The router is obtained through the function at call time, after any cart-mode update
        // above.
        router().navigate(TabCommand.SwitchToCartTab(false))
    }
}
