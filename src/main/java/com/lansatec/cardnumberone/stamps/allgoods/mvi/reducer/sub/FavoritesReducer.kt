/*
 * Keeps the favorite flag and the favorite animation flag of goods in the list in step with
 * favorites events. Accepted and Success set inFavorites from the operation type, with animation
 * only for Accepted. Fail sets the opposite value, which reverses the change. AnimationEnded sets
 * the value carried by the effect and turns animation off. OnClick changes nothing, and every
 * other path goes through reduceFavorites.
 */
package com.lansatec.cardnumberone.stamps.allgoods.mvi.reducer.sub

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsState
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.OperationType

object FavoritesReducer :
    (StampsAllGoodsEffect.Favorites, StampsAllGoodsState) -> StampsAllGoodsState {
    override fun invoke(
        effect: StampsAllGoodsEffect.Favorites,
        state: StampsAllGoodsState
    ): StampsAllGoodsState {
        return when (effect) {
            is StampsAllGoodsEffect.Favorites.AnimationEnded -> {
                reduceFavorites(
                    goodsId = effect.goodsId,
                    value = effect.inFavorites,
                    state = state,
                    needAnimation = false
                )
            }
            is StampsAllGoodsEffect.Favorites.OnClick -> state
            is StampsAllGoodsEffect.Favorites.OnResult -> {
                when (val result = effect.favoritesResult) {
                    is FavoritesResult.Accepted -> {
                        // Animation is turned on here and turned off by a later AnimationEnded or
                        // Success for the same id.
                        reduceFavorites(
                            goodsId = result.goodsId,
                            value = result.type == OperationType.ADD,
                            state = state,
                            needAnimation = true
                        )
                    }

                    is FavoritesResult.Fail -> {
                        // Reverts the flag: a failed ADD gives false, and a failed removal gives
                        // true.
                        reduceFavorites(
                            goodsId = result.goodsId,
                            value = result.type != OperationType.ADD,
                            state = state,
                            needAnimation = false
                        )
                    }

                    is FavoritesResult.Success -> {
                        reduceFavorites(
                            goodsId = result.goodsId,
                            value = result.type == OperationType.ADD,
                            state = state,
                            needAnimation = false
                        )
                    }
                }
            }
        }
    }

    /**
     * Copies every item whose goods id matches, so duplicates all change. Other items stay the
     * same instances, and a null items list stays null.
     */
    fun reduceFavorites(
        goodsId: String,
        value: Boolean,
        state: StampsAllGoodsState,
        needAnimation: Boolean
    ) = state.copy(
        goodsState = state.goodsState.let {
            it.copy(
                items = it.items?.map { goodsWithAnimation ->
                    if (goodsWithAnimation.goods.id == goodsId) {
                        goodsWithAnimation.copy(
                            favoritesAnimationRequired = needAnimation,
                            goods = goodsWithAnimation.goods.copy(
                                inFavorites = value
                            )
                        )
                    } else {
                        goodsWithAnimation
                    }
                }
            )
        }
    )
}
