/*
 * Finds which goods a custom-quantity click refers to by searching the cart's animated goods list
 * for the clicked id.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.goods.entity.Goods

class CustomQtyClickGoodsFinder : (CartFinishEffect.CustomQtyClick, CartFinishState) -> Goods? {
    override fun invoke(
        click: CartFinishEffect.CustomQtyClick,
        state: CartFinishState
    ): Goods? = click.goodsId.let { goodsId ->
        state.cartState.goodsWithAnimation.firstOrNull { it.goods.id == goodsId }?.goods
    }
}
