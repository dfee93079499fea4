/*
 * Maps suggestion favorites events onto the suggestions list through reduceSuggestionsFavorites. A
 * click changes nothing here. The result of the favorites operation then sets the flag, and
 * AnimationEnded later clears the animation request while keeping the flag it carries.
 */
package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect.SuggestionsGoods
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.OperationType

internal class FavoritesSuggestionsReducer : (
    SuggestionsGoods.SuggestionsFavorites,
    GoodsSearchState
) -> GoodsSearchState? {

    @Suppress("ComplexMethod")
    override fun invoke(
        event: SuggestionsGoods.SuggestionsFavorites,
        state: GoodsSearchState
    ): GoodsSearchState? = when (event) {
        is SuggestionsGoods.SuggestionsFavorites.OnClick -> {
            // Clicking changes no state; the item is updated only when a result arrives.
            state
        }
        is SuggestionsGoods.SuggestionsFavorites.OnResult -> {
            // Accepted shows the expected outcome at once, with animation. Success confirms it
            // without animation. Fail sets the opposite flag, so a failed ADD leaves the item out
            // of favorites and a failed removal keeps it in.
            when (val result = event.favoritesResult) {
                is FavoritesResult.Accepted -> reduceSuggestionsFavorites(
                    result.goodsId,
                    result.type == OperationType.ADD,
                    state,
                    true
                )
                is FavoritesResult.Success -> reduceSuggestionsFavorites(
                    result.goodsId,
                    result.type == OperationType.ADD,
                    state,
                    false,
                )
                is FavoritesResult.Fail -> reduceSuggestionsFavorites(
                    result.goodsId,
                    result.type != OperationType.ADD,
                    state,
                    false,
                )
            }
        }
        is SuggestionsGoods.SuggestionsFavorites.AnimationEnded -> reduceSuggestionsFavorites(
            event.goodsId, event.inFavorites, state, false
        )
    }
}
