package com.torletor.platform.catalog.search.mvi

import com.torletor.platform.catalog.analytics.additional.SearchForItemMethod
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.view.state.LifecycleState

/**
 * Sealed hierarchy: an exhaustive `when` over these effects will not compile until a new subtype
 * is handled, so adding a case here means updating every such handler.
 */
sealed class GoodsSearchEffect {

    data class OnLifecycleChanged(val lifecycleState: LifecycleState) : GoodsSearchEffect()
    data object OnErrorButtonClickedUnified : GoodsSearchEffect()
    data object OnErrorButtonClicked : GoodsSearchEffect()

    sealed class RecommendationsCarousel : GoodsSearchEffect() {
        data class Load(val lastAddedGoodsId: String) : RecommendationsCarousel()
        /**
         * selectionId may be null, so handlers must accept a carousel shown without one.
         */
        data class Show(
            val goods: List<Goods>,
            val selectionId: Int?
        ) :
            RecommendationsCarousel()

        data object IncreaseTotal : RecommendationsCarousel()
        data object Hide : RecommendationsCarousel()
        data object Error : RecommendationsCarousel()
        data class CustomQtyClick(val goodsId: String) : RecommendationsCarousel()
    }

    sealed class QuantityDiscount : GoodsSearchEffect() {
        data class SelectQuantityDiscount(val index: Int, val goodsId: String) :
            QuantityDiscount()

        data class SelectedQuantityDiscount(val index: Int, val goodsId: String) :
            QuantityDiscount()

        data class SelectQuantityDiscountSelection(val index: Int, val goodsId: String) :
            QuantityDiscount()

        data class SelectedQuantityDiscountSelection(val index: Int, val goodsId: String) :
            QuantityDiscount()
    }

    data object RequestChangeMission : GoodsSearchEffect()

    data object RestartRequestEnded : GoodsSearchEffect()

    sealed class Search : GoodsSearchEffect() {
        data class SearchInput(val newText: String) : Search()
        /**
         * isAiSearch and needCheckLength default to false, so callers that omit them send both
         * flags off.
         */
        data class MakeSearch(
            val enteredTextWhenSuggested: String,
            val text: String,
            val source: SearchForItemMethod,
            val isAiSearch: Boolean = false,
            val needCheckLength: Boolean = false,
        ) : Search()

        data object Clear : Search()
        /**
         * The list is star-projected, so its element type is not checked here; consumers must cast
         * or filter each element before use.
         */
        data class AiProcessedQueriesLoaded(val queries: ArrayList<*>) : Search()
    }
}
