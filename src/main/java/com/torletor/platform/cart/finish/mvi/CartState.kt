/*
 * Immutable cart screen state: the loaded cart, goods maps keyed by string id, animated goods
 * lists, stamps, showcase, and highlight and scroll targets, plus loading and operation flags.
 * Changes are made through copy, and clean resets the cart contents while keeping the flags.
 */
package com.torletor.platform.cart.finish.mvi

import com.torletor.platform.cart.entity.Cart
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.favorites.GoodsWithAnimation

data class CartState(
    val isLoading: Boolean,
    val cart: Cart?,
    val isEmpty: Boolean,
    val goodsWithAnimation: List<GoodsWithAnimation>,
    val dirtyLocalGoods: Map<String, LocalGoods>,
    val syncedLocalGoods: Map<String, LocalGoods>,
    val clearCartState: ClearCartState,
    val isOperationInProgress: Boolean,
    val stampsState: StampsState,
    val canNotDeleteGoodsId: String?,
    val cartShowcaseState: CartShowcaseState,
    val currentDismissItemId: String,
    val warningToTakePassportVisible: Boolean,
    val highlightedGoodsIds: Set<String>,
    val scrollToGoodsId: String?,
) {

    /**
     * Returns a copy with the cart, goods maps, animation lists, highlights and scroll target
     * emptied and stamps set to 0. isLoading, clearCartState, isOperationInProgress,
     * canNotDeleteGoodsId, currentDismissItemId and the passport warning flag carry over
     * unchanged.
     */
    fun clean(): CartState {
        return copy(
            cart = null,
            isEmpty = true,
            goodsWithAnimation = emptyList(),
            dirtyLocalGoods = emptyMap(),
            syncedLocalGoods = emptyMap(),
            stampsState = StampsState(availableStamps = 0),
            cartShowcaseState = CartShowcaseState(cartShowcaseWithAnimation = emptyList()),
            highlightedGoodsIds = emptySet(),
            scrollToGoodsId = null,
        )
    }

    data class ClearCartState(
        val isLoading: Boolean,
    )

    data class StampsState(
        val availableStamps: Int,
    )

    data class CartShowcaseState(
        val cartShowcaseWithAnimation: List<GoodsWithAnimation>,
    )
}
