/*
 * Rebuilds the combo items state so that one goods entry in the cart map is set back to its
 * quantity from before an operation, returning a copy.
 */
package com.torletor.platform.combo.items

import com.torletor.platform.cart.GoodsOperation

import java.util.Collections
import java.util.LinkedHashMap

internal object CartItemReducer {
    // Puts the goods' quantity from before the operation back into the cart.
    @JvmStatic
    fun rollback(state: ComboItemsState, operation: GoodsOperation?): ComboItemsState {
        // A null operation returns the same state instance.
        if (operation == null) return state
        val updatedCart = if (state.cartGoods.isEmpty()) {
            // An empty cart becomes an immutable map with just this goods entry.
            Collections.singletonMap(operation.goodsId, operation.initialQuantity)
        } else {
            // Other entries and their order stay; an existing key keeps its position.
            LinkedHashMap(state.cartGoods).apply {
                this[operation.goodsId] = operation.initialQuantity
            }
        }
        return state.copy(cartGoods = updatedCart)
    }
}
