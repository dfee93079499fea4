/*
 * Switches the app to the cart tab to edit an existing order, first putting the cart into a
 * full-update edit-order mode when asked to. With updateOrder set, it clears the
 * added-in-edit-order flag, marks the initial opening and stores an EditOrder mode in the
 * repository, all before navigating. Navigation then either closes the current screen and switches
 * tab in one transaction, or only switches tab, as the constructor flag decides.
 */
package com.torletor.platform.cart.common.mvi.middleware

import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.OnesAddedToCartRepository
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.CommandTransaction
import com.torletor.platform.navigation.Router
import com.torletor.platform.tab.TabCommand
import javax.inject.Provider

class OpenOrderEditCase(
    private val cartModeRepository: CartModeRepository,
    private val onesAddedToCartRepository: OnesAddedToCartRepository,
    private val router: Provider<Router>,
    private val closeCurrentScreenBeforeOpenCart: Boolean,
) {

    /**
     * A null orderNumber becomes an empty order id, while the other nullable arguments go into the
     * mode unchanged; with updateOrder false, the mode and flags are left as they are and only
     * navigation runs.
     */
    suspend fun openOrderEdit(
        orderNumber: String?,
        updateOrder: Boolean,
        cartTabId: Int?,
        editOrderMode: String?,
        cartTabName: String?,
        sourceScreen: CartMode.EditOrder.SourceScreen?,
    ) {
        if (updateOrder) {
            onesAddedToCartRepository.setAddedInEditOrderMode(false)
            cartModeRepository.isEditOrderInitialOpening = true
            cartModeRepository.update(CartMode.EditOrder(
                orderId = orderNumber.orEmpty(),
                updateType = CartMode.EditOrder.UpdateType.FULL,
                cartTabId = cartTabId,
                editOrderMode = editOrderMode,
                cartTabName = cartTabName,
                source = sourceScreen
            ))
        }
        if (closeCurrentScreenBeforeOpenCart) {
            // Back and the tab switch are sent together as one CommandTransaction, so the current
            // screen is closed and the cart tab shown in a single navigate call.
            router.get().navigate(
                CommandTransaction(
                    listOf<Command>(
                        CartCommand.Back,
                        TabCommand.SwitchToCartTab(false)
                    )
                )
            )
        } else {
            router.get().navigate(
                TabCommand.SwitchToCartTab(false)
            )
        }
    }
}
