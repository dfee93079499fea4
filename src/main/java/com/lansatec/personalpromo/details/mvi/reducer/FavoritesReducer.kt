/*
 * Updates the favorite flag of goods in the details state in response to favorite clicks,
 * operation results and the end of the favorite animation. Every branch that changes state goes
 * through reduceFavorites. That method rewrites the matching item with the new flag and with
 * whether an animation should play.
 */
package com.lansatec.personalpromo.details.mvi.reducer

import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.favorites.OperationType

object FavoritesReducer :
    (PersonalPromoDetailsEffect.Favorites, PersonalPromoDetailsState) -> PersonalPromoDetailsState {
    override operator fun invoke(action: PersonalPromoDetailsEffect.Favorites, state: PersonalPromoDetailsState): PersonalPromoDetailsState {
        return when (action) {
            is PersonalPromoDetailsEffect.Favorites.OnClick -> {
                // A click alone changes nothing in this reducer; only results and the animation
                // end change items.
                state
            }

            is PersonalPromoDetailsEffect.Favorites.OnResult -> {
                // An accepted operation sets the flag with an animation, a successful one without.
                // For example, an accepted ADD sets inFavorites true and requests the animation,
                // and a later successful ADD sets it true again with the animation cleared.
                when (val result = action.favoritesResult) {
                    is FavoritesResult.Accepted -> reduceFavorites(result.goodsId, result.type == OperationType.ADD, state, true)
                    is FavoritesResult.Success -> reduceFavorites(result.goodsId, result.type == OperationType.ADD, state, false)
                    // A failed operation restores the state it was meant to change
                    is FavoritesResult.Fail -> reduceFavorites(result.goodsId, result.type != OperationType.ADD, state, false)
                }
            }

            is PersonalPromoDetailsEffect.Favorites.AnimationEnded -> reduceFavorites(action.goodsId, action.inFavorites, state, false)
            else -> state
        }
    }

    fun reduceFavorites(goodsId: String, inFavorites: Boolean, state: PersonalPromoDetailsState, withAnimation: Boolean): PersonalPromoDetailsState {
        val currentState = state.goodsItemsState
        // With no loaded items the state is returned unchanged.
        val currentItems = currentState.items ?: return state

        // Every item whose goods id matches is rebuilt with the given flag; all others are kept as
        // they are.
        val updatedItems = currentItems.map { item ->
            if (item.goods.id == goodsId) {
                GoodsWithAnimation(
                    favoritesAnimationRequired = withAnimation,
                    goods = item.goods.copy(inFavorites = inFavorites)
                )
            } else {
                item
            }
        }

        val newGoodsItemsState = currentState.copy(items = updatedItems)
        return state.copy(goodsItemsState = newGoodsItemsState)
    }
}
