package com.torletor.platform.catalog.search.mvi

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.Goods

/**
 * Sealed, so an exhaustive `when` over effects must handle every subtype declared here.
 */
sealed class GoodsSearchEffect {

    data class StartSelectionGoodsOperation(
        val goodsId: String,
        val operation: GoodsOperationUtils.Operation
    ) : GoodsSearchEffect()

    /**
     * Holds the same fields as StartSelectionGoodsOperation; only the subtype tells them apart.
     */
    data class StartSelectionOperationWithQuantityCheck(
        val goodsId: String,
        val operation: GoodsOperationUtils.Operation
    ) : GoodsSearchEffect()

    data object StartSuggestionLoading : GoodsSearchEffect()

    sealed class SuggestionLoaded : GoodsSearchEffect() {
        /**
         * A plain class, not a data class, so no two instances compare equal.
         */
        class Suggestions : SuggestionLoaded()
        data class FavoritesGoods(val suggestionsItems: List<Goods>) : SuggestionLoaded()
        data class History(val history: List<String>) : SuggestionLoaded()
        class Favorites : SuggestionLoaded()
        data class TextAndCategorySuggestions(
            val suggestions: List<String>,
            val suggestionsCategories: List<Category>,
            val needReplaceLast: Boolean,
        ) : SuggestionLoaded()
    }

    data object SuggestionLoadingFailed : GoodsSearchEffect()
}
