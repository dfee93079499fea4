/*
 * Keeps each listing item's inFavorites flag in step with favorites effects, sending every effect
 * except OnClick through reduceFavorites. Accepted sets the requested flag with animation, Success
 * sets it without, Fail sets the opposite of the requested operation, and AnimationEnded writes
 * the effect's flag with animation off.
 */
package com.torletor.platform.goods_action.legacy.mvi.reducer

import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.favorites.OperationType
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState

object FavoritesReducer : (ActionDetailEffect.Favorites, ActionDetailState) -> ActionDetailState {
    override fun invoke(
        effect: ActionDetailEffect.Favorites,
        state: ActionDetailState
    ): ActionDetailState {
        return when (effect) {
            is ActionDetailEffect.Favorites.OnClick -> {
                // A click changes nothing here; the flag moves only when a result or an animation
                // end arrives.
                state
            }

            is ActionDetailEffect.Favorites.OnResult -> {
                when (val result = effect.favoritesResult) {
                    is FavoritesResult.Accepted -> {
                        // An ADD yields true and any other operation type false; only this branch
                        // asks for the favorites animation.
                        reduceFavorites(
                            goodsId = result.goodsId,
                            isFavorite = result.type == OperationType.ADD,
                            state = state,
                            animated = true,
                        )
                    }

                    is FavoritesResult.Success -> {
                        reduceFavorites(
                            goodsId = result.goodsId,
                            isFavorite = result.type == OperationType.ADD,
                            state = state,
                            animated = false,
                        )
                    }

                    is FavoritesResult.Fail -> {
                        // A failed operation restores the previous favorite flag
                        reduceFavorites(
                            goodsId = result.goodsId,
                            isFavorite = result.type != OperationType.ADD,
                            state = state,
                            animated = false,
                        )
                    }
                }
            }

            is ActionDetailEffect.Favorites.AnimationEnded -> {
                // Rewrites the item with animated false, which clears the animation request while
                // keeping the flag from the effect.
                reduceFavorites(
                    goodsId = effect.goodsId,
                    isFavorite = effect.inFavorites,
                    state = state,
                    animated = false
                )
            }
        }
    }

    /**
     * Replaces every item whose goods id equals goodsId with a GoodsWithAnimation holding the
     * updated goods and the animated flag. Items with other ids are returned unchanged, and a null
     * item list returns the state as it was. With items a and b and goodsId a, only a is rebuilt.
     */
    fun reduceFavorites(
        goodsId: String,
        isFavorite: Boolean,
        state: ActionDetailState,
        animated: Boolean,
    ): ActionDetailState {
        val goodsItemsState = state.goodsItemsState
        val updatedItems = goodsItemsState.items?.map { item ->
            val updatedIsFavoriteState = item.goods.copy(inFavorites = isFavorite)
            item.takeIf { it.goods.id == goodsId }?.let {
                GoodsWithAnimation(
                    favoritesAnimationRequired = animated,
                    goods = updatedIsFavoriteState
                )
            } ?: item
        } ?: return state
        return state.copy(
            goodsItemsState = goodsItemsState.copy(
                items = updatedItems
            )
        )
    }
}
