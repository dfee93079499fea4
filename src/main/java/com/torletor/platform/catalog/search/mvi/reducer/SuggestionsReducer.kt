/*
 * Applies loaded suggestion results to the search state. Text and category suggestions, and
 * history, replace their fields directly. Favorite goods become suggestion items with loading
 * turned off. The same goods are also added to the local goods map that the goods item state
 * keeps. The Favorites result leaves the state unchanged.
 */
package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect.SuggestionLoaded
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.favorites.GoodsWithAnimation

internal object SuggestionsReducer : Reducer<SuggestionLoaded, GoodsSearchState> {
    override fun invoke(message: SuggestionLoaded, state: GoodsSearchState): GoodsSearchState = when (message) {
        is SuggestionLoaded.TextAndCategorySuggestions -> {
            // needReplaceLast is copied from the message unchanged; this reducer does not read it.
            state.copy(
                suggestions = message.suggestions,
                suggestionsCategories = message.suggestionsCategories,
                needReplaceLast = message.needReplaceLast
            )
        }
        is SuggestionLoaded.FavoritesGoods -> {
            // Every loaded goods is wrapped with its favorites animation turned off.
            state.copy(
                suggestionsItems = message.suggestionsItems
                    .map { goods ->
                        GoodsWithAnimation(favoritesAnimationRequired = false, goods = goods)
                    },
                isSuggestionsItemsLoading = false,
                goodsItemsState = state.goodsItemsState.copy(
                    localGoods = LinkedHashMap(state.goodsItemsState.localGoods).apply {
                        // The copy into a new LinkedHashMap leaves the previous state's map
                        // untouched and keeps insertion order. Each goods is then put by
                        // LocalGoodsUtils on top of the existing entries.
                        message.suggestionsItems.forEach { goods ->
                            LocalGoodsUtils.putByGoods(this, goods)
                        }
                    }
                )
            )
        }

        is SuggestionLoaded.Favorites -> state
        is SuggestionLoaded.History -> state.copy(history = message.history)
        is SuggestionLoaded.Suggestions -> TODO()
    }
}
