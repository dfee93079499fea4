/*
 * Turns each effect and the current state into the next state without side effects. Effects that
 * only start outside work, such as analytics, goods loading, navigation or starting a goods
 * operation, return the state unchanged. Plain field updates are copied in here. Favorites, cart
 * operation results, quantity discounts and stamps go to sub-reducers. The when has no else
 * branch, so every new effect type needs its own branch here.
 */
package com.lansatec.cardnumberone.stamps.allgoods.mvi.reducer

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsState
import com.lansatec.cardnumberone.stamps.allgoods.mvi.reducer.sub.CartItemReducer
import com.lansatec.cardnumberone.stamps.allgoods.mvi.reducer.sub.FavoritesReducer
import com.lansatec.cardnumberone.stamps.allgoods.mvi.reducer.sub.QuantityDiscountReducer
import com.lansatec.cardnumberone.stamps.allgoods.mvi.reducer.sub.StampsReducer
import com.lansatec.cardnumberone.stamps.details.mvi.GoodsItemsState
import com.lansatec.cardnumberone.stamps.details.mvi.MissionParamsState
import com.torletor.platform.favorites.GoodsWithAnimation
import java.util.UUID

/**
 * Implements the function type, so an instance is called directly as reducer(effect, state).
 */
class StampsAllGoodsReducer :
    (StampsAllGoodsEffect, StampsAllGoodsState) -> StampsAllGoodsState {

    override fun invoke(
        effect: StampsAllGoodsEffect,
        state: StampsAllGoodsState
    ) = when (effect) {
        is StampsAllGoodsEffect.Analytics,
        StampsAllGoodsEffect.GetGoods,
        is StampsAllGoodsEffect.Navigation,
        is StampsAllGoodsEffect.StartGoodsOperation -> state

        is StampsAllGoodsEffect.GoodsFetched -> {
            // Destructures in component order, so goods comes first and localGoods second.
            val (goods, localGoods) = effect
            // A fetch replaces the whole goods state with a new random id. Changes made earlier by
            // other effects, such as favorite animation flags or updatedSyncedGoods, are dropped,
            // and every item starts with animation off.
            state.copy(
                goodsState = GoodsItemsState(
                    UUID.randomUUID().toString(),
                    goods.map { GoodsWithAnimation(false, it) },
                    null,
                    localGoods
                )
            )
        }
        is StampsAllGoodsEffect.LifecycleChanged -> {
            state.copy(
                lifecycleState = effect.lifecycleState
            )
        }
        is StampsAllGoodsEffect.AuthStatusChanged -> {
            state.copy(
                isAuthorized = effect.isAuthorized
            )
        }
        is StampsAllGoodsEffect.AdultChanged -> {
            state.copy(
                isAdult = effect.isAdult
            )
        }
        is StampsAllGoodsEffect.Favorites -> FavoritesReducer(effect, state)
        is StampsAllGoodsEffect.GoodsOperationResult -> CartItemReducer(effect, state)
        is StampsAllGoodsEffect.QuantityDiscount -> QuantityDiscountReducer(effect, state)
        is StampsAllGoodsEffect.Stamps -> StampsReducer()(effect, state)
        is StampsAllGoodsEffect.DeliveryTypeFetched -> {
            state.copy(
                deliveryType = effect.deliveryType
            )
        }
        is StampsAllGoodsEffect.SelectedPickupStore -> {
            // Builds a new mission params state from the user store alone instead of copying the
            // previous one.
            state.copy(
                missionParamsState = MissionParamsState(
                    effect.userStore
                )
            )
        }
    }
}
