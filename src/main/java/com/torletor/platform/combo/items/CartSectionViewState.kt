/*
 * The cart part of a combo card: either absent, or present with a count and two display texts.
 */
package com.torletor.platform.combo.items

sealed interface CartSectionViewState {
    data object NotInCart : CartSectionViewState

    data class InCart(
        val count: Int,
        val totalPriceText: String,
        val unitText: String
    ) : CartSectionViewState
}
