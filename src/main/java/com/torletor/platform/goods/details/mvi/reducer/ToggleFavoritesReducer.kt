/*
 * Computes the next goods-details state for each favorites-toggle effect, as a pure function from
 * effect and old state to new state. invoke picks an animation flag for each effect type. It hands
 * the goods id, the effect's inFavorites value and that flag to reduceFavorites, which either
 * edits the page's own goods or rewrites the three carousel lists through updateGoods. Only
 * Accepted marks an animation as started; Success, Fail and ToggleAnimationEnded clear it.
 */
package com.torletor.platform.goods.details.mvi.reducer

import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect.ToggleFavorites.Accepted
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect.ToggleFavorites.Fail
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect.ToggleFavorites.OnClick
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect.ToggleFavorites.Success
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect.ToggleFavorites.ToggleAnimationEnded
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import kotlin.jvm.functions.Function2

class ToggleFavoritesReducer :
    Function2<GoodsDetailsEffect.ToggleFavorites, GoodsDetailsState, GoodsDetailsState> {

    /**
     * OnClick returns the same state object, so a click by itself changes nothing here; the shown
     * flag only moves when one of the other effects brings an inFavorites value.
     */
    override fun invoke(
        effect: GoodsDetailsEffect.ToggleFavorites,
        state: GoodsDetailsState
    ): GoodsDetailsState = when (effect) {
        is OnClick -> state
        is Success -> reduceFavorites(
            effect.goodsId,
            effect.inFavorites,
            state,
            hasAnimationStarted = false
        )

        is Fail -> reduceFavorites(
            effect.goodsId,
            effect.inFavorites,
            state,
            hasAnimationStarted = false
        )

        is Accepted -> reduceFavorites(
            effect.goodsId,
            effect.inFavorites,
            state,
            hasAnimationStarted = true
        )

        is ToggleAnimationEnded -> reduceFavorites(
            effect.goodsId,
            effect.inFavorites,
            state,
            hasAnimationStarted = false
        )
    }

    private fun reduceFavorites(
        goodsId: String,
        inFavorites: Boolean,
        state: GoodsDetailsState,
        hasAnimationStarted: Boolean
    ): GoodsDetailsState = if (goodsId == state.goodsId) {
        // A match on the page's own goods updates only its flag; the carousels are not searched
        // and hasAnimationStarted is dropped, so this goods is given no animation marker.
        state.copy(
            goods = state.goods.copy(inFavorites = inFavorites)
        )
    } else {
        // Any other id is looked for in all three carousel lists, since the same goods may sit in
        // more than one; lists without it come back with equal contents.
        state.copy(
            relatedGoodsState = state.relatedGoodsState.copy(
                goodsWithAnimation = updateGoods(
                    state.relatedGoodsState.goodsWithAnimation,
                    goodsId,
                    inFavorites,
                    hasAnimationStarted
                )

            ),
            alsoBuyGoodsState = state.alsoBuyGoodsState.copy(
                goodsWithAnimation = updateGoods(
                    state.alsoBuyGoodsState.goodsWithAnimation,
                    goodsId,
                    inFavorites,
                    hasAnimationStarted
                )

            ),
            alsoBuyListingState = state.alsoBuyListingState.copy(
                goodsWithAnimation = updateGoods(
                    state.alsoBuyListingState.goodsWithAnimation,
                    goodsId,
                    inFavorites,
                    hasAnimationStarted
                )
            )
        )
    }

    private fun updateGoods(
        goodsWithAnimation: List<GoodsWithAnimation>,
        goodsId: String,
        inFavorites: Boolean,
        hasAnimationStarted: Boolean
    ): List<GoodsWithAnimation> = goodsWithAnimation.map { currentGoods ->
        if (currentGoods.goods.id == goodsId) {
            // Example: for [A(false), B(false)], Accepted for B with inFavorites true gives
            // [A(false), B(true, in favorites)]; a later ToggleAnimationEnded for B sets B's first
            // argument back to false. Every entry with a matching id is replaced, and order and
            // size stay the same.
            GoodsWithAnimation(
                hasAnimationStarted,
                currentGoods.goods.copy(
                    inFavorites = inFavorites
                )
            )
        } else {
            currentGoods
        }
    }
}
