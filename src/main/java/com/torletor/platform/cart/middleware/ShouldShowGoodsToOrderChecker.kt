/*
 * Runs the block only in EditOrder mode and only while the added-in-edit-order flag is unset. A
 * true result sets the flag, so later calls skip the block. A false result leaves the flag unset,
 * so the block runs again on the next call.
 */
package com.torletor.platform.cart.middleware

import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.OnesAddedToCartRepository

class ShouldShowGoodsToOrderChecker(
    private val onesAddedToCartRepository: OnesAddedToCartRepository,
    private val cartModeRepository: CartModeRepository
) {
    fun check(block: () -> Boolean) {
        if (cartModeRepository.selected.value is CartMode.EditOrder) {
            if (!onesAddedToCartRepository.isAddedInEditOrderMode()) {
                if (block.invoke()) {
                    onesAddedToCartRepository.setAddedInEditOrderMode(true)
                }
            }
        }
    }
}
