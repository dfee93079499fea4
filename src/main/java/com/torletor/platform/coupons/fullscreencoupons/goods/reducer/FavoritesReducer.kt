/*
 * Keeps the favorite flag and its animation marker on the listed goods in step with favorites
 * effects. invoke turns each effect into a target flag and an animate value. reduceFavorites
 * applies them to every item whose goods id matches. When there is no item list, the state stays
 * as it was.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods.reducer

import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.favorites.OperationType
import kotlin.jvm.functions.Function2

internal object FavoritesReducer :
    Function2<FullScreenCouponsEffect.Favorites, FullScreenCouponsState, FullScreenCouponsState> {

    override fun invoke(favorites: FullScreenCouponsEffect.Favorites,
                        state: FullScreenCouponsState): FullScreenCouponsState =
        when (favorites) {
            is FullScreenCouponsEffect.Favorites.OnClick -> state
            is FullScreenCouponsEffect.Favorites.OnResult -> {
                // An accepted request shows the requested flag with animation, and a success shows
                // it without. A failure sets the opposite of the request: a failed ADD leaves
                // inFavorites false, and a failed removal sets it true.
                when (val favResult = favorites.favoritesResult) {
                    is FavoritesResult.Accepted ->
                        reduceFavorites(favResult.goodsId, favResult.type == OperationType.ADD, state, true)

                    is FavoritesResult.Success ->
                        reduceFavorites(favResult.goodsId, favResult.type == OperationType.ADD, state, false)

                    is FavoritesResult.Fail ->
                        reduceFavorites(favResult.goodsId, favResult.type != OperationType.ADD, state, false)
                }
            }

            is FullScreenCouponsEffect.Favorites.AnimationEnded ->
                reduceFavorites(favorites.goodsId, favorites.inFavorites, state, false)

            else -> state
        }

    fun reduceFavorites(goodsId: String,
                        inFavorites: Boolean,
                        state: FullScreenCouponsState,
                        animate: Boolean): FullScreenCouponsState {
        // A null list means there is nothing to update, so the same state object is returned.
        val goodsItems = state.goodsItemsState.items ?: return state
        val newItems =
            goodsItems.map {
                // Every item with this id is rebuilt, so duplicates all change. The animate flag
                // is set only on these items; the others keep their own wrapper and flag.
                if (it.goods.id == goodsId) {
                    val newGoods = it.goods.copy(inFavorites = inFavorites)
                    GoodsWithAnimation(animate, newGoods)
                } else {
                    it
                }
            }
        return state.copy(
            goodsItemsState = state.goodsItemsState.copy(
                items = newItems,
            ),
        )
    }
}
