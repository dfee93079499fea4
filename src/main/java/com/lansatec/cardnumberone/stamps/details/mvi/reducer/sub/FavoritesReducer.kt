/*
 * Sets the inFavorites flag of matching goods in every promo item's hyper and super lists from
 * favorites effects. A click leaves the state unchanged. Accepted and Success apply the requested
 * add or remove, with the animation flag true only for Accepted. Fail applies the opposite of the
 * request, so a failed ADD ends with inFavorites false. AnimationEnded sets the flag carried by
 * the effect with animation off.
 */
package com.lansatec.cardnumberone.stamps.details.mvi.reducer.sub

import com.lansatec.cardnumberone.stamps.details.mvi.GoodsItemsState
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsState
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.favorites.OperationType

object FavoritesReducer :
    Reducer<ProductForStampsEffect.Favorites, ProductForStampsState> {

    override fun invoke(
        effect: ProductForStampsEffect.Favorites,
        state: ProductForStampsState
    ) = when (effect) {
        is ProductForStampsEffect.Favorites.OnClick -> {
            state
        }

        is ProductForStampsEffect.Favorites.OnResult -> when(val result = effect.favoritesResult){
            is FavoritesResult.Accepted -> reduceFavorites(result.goodsId, result.type == OperationType.ADD, state, true)
            is FavoritesResult.Success -> reduceFavorites(result.goodsId, result.type == OperationType.ADD, state, false)
            is FavoritesResult.Fail -> reduceFavorites(result.goodsId, result.type != OperationType.ADD, state, false)
        }

        is ProductForStampsEffect.Favorites.AnimationEnded -> {
            reduceFavorites(effect.goodsId, effect.inFavorites, state, false)
        }
    }


    private fun reduceFavorites(
        goodsId: String,
        inFavorites: Boolean,
        state: ProductForStampsState,
        animation: Boolean
    ): ProductForStampsState = state.stampsPromoItems
        .map { state ->
            state.copy(
                hyperItemsState = updateItemsState(state.hyperItemsState, goodsId, inFavorites, animation),
                superItemsState = updateItemsState(state.superItemsState, goodsId, inFavorites, animation)
            )
        }
        .let { state.copy(
            stampsPromoItems = it) }

    private fun updateItemsState(
        state: GoodsItemsState,
        goodsId: String,
        inFavorites: Boolean,
        animation: Boolean
    ) =
        state.copy(
            items = state.items
                ?.map {
                    // Every item with this id in every list is changed, not just the first one,
                    // and a null items list stays null.
                    if (it.goods.id == goodsId) {
                        val goods = it.goods.copy(inFavorites = inFavorites)
                        // Each matched entry is rebuilt as a new GoodsWithAnimation holding the
                        // given animation flag.
                        GoodsWithAnimation(animation, goods)
                    } else it
                })
}
