/*
 * Leaves order-editing mode and sends the user back to a screen for the edited order.
 * returnToOrder resets the cart mode to a regular cart and can show an edit-not-allowed snackbar.
 * It then navigates based on the screen where editing started, and for most source screens it
 * first clears the edit-order cart.
 */
package com.torletor.platform.cart.finish.mvi.middleware.edit.order

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartGlobalSnackbar
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.common.mvi.middleware.ClearEditOrderCartCase
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator

internal class CancelOrderEditAndReturnCase(
    private val cartModeRepository: CartModeRepository,
    private val clearEditOrderCartCase: ClearEditOrderCartCase,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val router: Router,
    private val logger: LentaLogger
) {

    @Suppress("ReturnUnit")
    suspend fun returnToOrder(
        orderId: String?,
        shouldShowSnackbar: Boolean
    ) {
        // Read before the mode is switched to a plain cart, so the edit order's id and source are
        // still at hand.
        val cartMode = cartModeRepository.selected.value as? CartMode.EditOrder
        val orderId = orderId ?: cartMode?.orderId

        cartModeRepository.update(
            mode = CartMode.Cart(isRefusal = false)
        )
        if (shouldShowSnackbar) {
            globalSnackbarNotificator.showSnackbar(
                snackbar = CartGlobalSnackbar.OrderEditNotAllowed
            )
        }

        // The mode reset and the snackbar still happen when no order id can be found; only the
        // navigation is skipped.
        if (orderId == null) {
            logger.logWarning(LOG_TAG, "Can not get order id to clear edit order cart", null)
            return
        }

        // A null source, including when the mode was not EditOrder, returns to order status
        // without clearing the cart.
        when (cartMode?.source) {
            CartMode.EditOrder.SourceScreen.ORDER_STATUS,
            null -> {
                router.navigate(
                    editOrderReturnCommand(
                        CartMode.EditOrder.SourceScreen.ORDER_STATUS,
                        orderId,
                        true
                    )
                )
            }

            CartMode.EditOrder.SourceScreen.ORDER_DETAILS,
            CartMode.EditOrder.SourceScreen.ORDER_HISTORY,
            CartMode.EditOrder.SourceScreen.ORDER_HISTORY_DETAILS,
            CartMode.EditOrder.SourceScreen.TASK_HISTORY,
            CartMode.EditOrder.SourceScreen.INVENTORIES,
            CartMode.EditOrder.SourceScreen.PLACE_ORDER,
            CartMode.EditOrder.SourceScreen.SUBSCRIPTION_MODAL -> {
                val orderCartCleared = clearEditOrderCartCase.clear()
                // If clearing the edit-order cart fails, this falls back to order status instead
                // of the source screen. The third argument is true only when the target is order
                // status.
                val screenToNavigateTo = if (orderCartCleared) {
                    cartMode.source
                } else {
                    CartMode.EditOrder.SourceScreen.ORDER_STATUS
                }
                router.navigate(
                    editOrderReturnCommand(
                        screenToNavigateTo,
                        orderId,
                        screenToNavigateTo == CartMode.EditOrder.SourceScreen.ORDER_STATUS
                    )
                )
            }
        }
    }

    private companion object {
        const val LOG_TAG = "CancelOrderEditAndReturnCase"
    }
}
