/*
 * Holds, as plain data, what the sticky bottom bar shows: a price block and exactly one action,
 * whose variants carry the effects to send on interaction.
 */
package com.torletor.platform.combo.combodetails.android

import com.torletor.platform.combo.combodetails.mvi.ComboDetailsEffect

data class ComboStickyBottomViewState(
    val price: PriceViewState,
    val action: Action
) {

    data class PriceViewState(
        val priceText: String,
        val priceStrikethroughText: String?,
        val discountLabelText: String?
    )

    /**
     * Sealed, so a when over it must handle Counter, BlockedForSaleInfo and Button.
     */
    sealed interface Action {
        data class Counter(
            val countInCart: Int,
            val decreaseEffect: ComboDetailsEffect,
            val increaseEffect: ComboDetailsEffect
        ) : Action

        data class BlockedForSaleInfo(
            val goodsId: String
        ) : Action

        data class Button(
            val text: String,
            val effect: ComboDetailsEffect
        ) : Action
    }

}
