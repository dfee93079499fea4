/*
 * Folds the favorites-toggle effects into the cart-finish state. Each effect carries a goods id
 * and a favorites flag. Every variant except the click is sent to reduceFavorites, which rewrites
 * only the matching entries of the cart's goods list. Only Accepted turns the animation flag on;
 * the other variants write it as off, so a later ToggleAnimationEnded clears it.
 */
package com.torletor.platform.cart.finish.mvi.reducer

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.favorites.GoodsWithAnimation

object ToggleFavoritesReducer : (CartFinishEffect.ToggleFavorites, CartFinishState) -> CartFinishState {
    override fun invoke(
        effect: CartFinishEffect.ToggleFavorites,
        state: CartFinishState
    ): CartFinishState =
        when (effect) {
            is CartFinishEffect.ToggleFavorites.OnClick -> {
                // A click alone changes nothing here; the flag is written only by the other effect
                // variants.
                state
            }
            is CartFinishEffect.ToggleFavorites.Success -> {
                reduceFavorites(
                    goodsId = effect.goodsId,
                    inFavorites = effect.inFavorites,
                    state = state,
                    withAnimation = false
                )
            }
            is CartFinishEffect.ToggleFavorites.Fail -> {
                // Fail writes back whatever flag the effect carries, so that value alone decides
                // what is shown, and no animation is played.
                reduceFavorites(
                    goodsId = effect.goodsId,
                    inFavorites = effect.inFavorites,
                    state = state,
                    withAnimation = false
                )
            }
            is CartFinishEffect.ToggleFavorites.Accepted -> {
                // This is the only case that sets the animation flag to true.
                reduceFavorites(
                    goodsId = effect.goodsId,
                    inFavorites = effect.inFavorites,
                    state = state,
                    withAnimation = true
                )
            }
            is CartFinishEffect.ToggleFavorites.ToggleAnimationEnded -> {
                reduceFavorites(
                    goodsId = effect.goodsId,
                    inFavorites = effect.inFavorites,
                    state = state,
                    withAnimation = false
                )
            }
        }

    // Sets the favorites flag and the animation flag on the goods with the given id
    fun reduceFavorites(
        goodsId: String,
        inFavorites: Boolean,
        state: CartFinishState,
        withAnimation: Boolean
    ): CartFinishState {
        val cartState = state.cartState
        // Every entry whose id matches is replaced, so duplicates of one goods are all updated.
        // When no id matches, the new list holds the same items, but the state is still copied.
        val body = cartState.goodsWithAnimation.map { item ->
            if (item.goods.id == goodsId) {
                // A new wrapper is built rather than the old one copied, so the animation flag
                // comes only from withAnimation: Accepted followed by ToggleAnimationEnded gives
                // true, then false.
                GoodsWithAnimation(withAnimation, item.goods.copy(inFavorites = inFavorites))
            } else {
                item
            }
        }
        return state.copy(cartState = cartState.copy(goodsWithAnimation = body))
    }
}
