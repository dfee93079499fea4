/*
 * Reducer that returns the given state unchanged for every effect.
 */
package com.torletor.platform.cart.goods.to.order.mvi

internal class GoodsToOrderReducer : (GoodsToOrderEffect, GoodsToOrderState) -> GoodsToOrderState {
    override fun invoke(effect: GoodsToOrderEffect, state: GoodsToOrderState) = state
}
