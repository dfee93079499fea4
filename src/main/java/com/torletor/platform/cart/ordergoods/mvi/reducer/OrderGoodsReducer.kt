/*
 * Turns each order-goods effect into the next screen state, computed only from the effect and the
 * previous state. Navigation, the leave-at-door error and the load request return the state
 * unchanged. Loaded data replaces the order fields and rebuilds both wrapper lists with animation
 * off. Repeat-order and favorites effects are passed on to their own reducers.
 */
package com.torletor.platform.cart.ordergoods.mvi.reducer

import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsEffect
import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsState
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.favorites.PurchasesWithAnimation

internal class OrderGoodsReducer : (OrderGoodsEffect, OrderGoodsState) -> OrderGoodsState {

    override fun invoke(effect: OrderGoodsEffect, state: OrderGoodsState): OrderGoodsState = when (effect) {
        is OrderGoodsEffect.Navigation,
        is OrderGoodsEffect.LeaveOrderAtDoorError,
        OrderGoodsEffect.LoadData -> state

        is OrderGoodsEffect.DataLoaded -> with(effect) {
            // A null goods or purchases list becomes an empty wrapper list. goodsItemList itself
            // keeps the null.
            state.copy(
                order = order,
                goodsItemList = goodsItemList,
                goodsWithAnimation = goodsItemList.orEmpty().map { GoodsWithAnimation(favoritesAnimationRequired = false, goods = it) },
                purchasesWithAnimation = purchases.orEmpty().map { PurchasesWithAnimation(favoritesAnimationRequired = false, purchases = it) },
                orderOfflineDetails = orderOfflineDetails,
            )
        }

        is OrderGoodsEffect.AuthorizationStatus -> with(effect) {
            state.copy(isAuthorized = isAuthorized)
        }

        is OrderGoodsEffect.RepeatOrder -> RepeatOrderReducer(effect, state)

        is OrderGoodsEffect.ToggleFavorites -> ToggleFavoritesReducer(effect, state)
    }
}
