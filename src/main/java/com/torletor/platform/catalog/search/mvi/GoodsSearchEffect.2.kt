package com.torletor.platform.catalog.search.mvi

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics
import com.torletor.platform.toggle.values.CarouselSelection

/**
 * Sealed, so a `when` over these effects can be exhaustive, and any new subtype must be handled
 * wherever such a `when` is used.
 */
sealed class GoodsSearchEffect {

    data object Init : GoodsSearchEffect()

    sealed class Items : GoodsSearchEffect() {

        sealed class FirstPage : Items() {
            data object Request : FirstPage()
            data object Requested : FirstPage()
            data class RequestError(val error: BaseError) : FirstPage()
            /**
             * Only items is non-null here; a consumer has to handle null separately for every
             * other field, including totalCount.
             */
            data class SearchItemLoaded(
                val items: List<Goods>,
                val totalCount: Int?,
                val categories: List<Category>?,
                val filters: List<Filter>?,
                val selection: List<Goods>?,
                val carouselSelection: CarouselSelection?,
                val recommendationSelectionId: String?,
                val recommendationId: String?,
                val updatedSyncedGoods: List<Goods>?,
            ) : FirstPage()
        }

        data class ApplyNewFilters(val filters: List<Filter>?) : Items()
        data class ApplySorting(val sortType: SortType) : Items()
        data object HideNewEmptyResponseView : Items()
        data class ApplyDiscountFilter(val selected: Boolean) : Items()
        data class CustomQtyClick(val goodsId: String) : Items()
        /**
         * A list of pairs rather than a map, so the same key can appear more than once; nothing in
         * this type removes duplicates.
         */
        data class GoodsVisible(val visibleItems: List<Pair<String, VisibleAnalytics>>) : Items()
        data class FdGoodsVisible(val goodsId: String) : Items()
        data class GoodsVisibleRecommendation(val visibleItems: List<Pair<String, VisibleAnalytics>>) : Items()
        data class FdGoodsSelectionVisible(val goodsId: String) : Items()
        data class GoodsSelectionVisible(val visibleItems: List<Pair<String, VisibleAnalytics>>) : Items()
    }

    sealed class History : GoodsSearchEffect() {
        data class Add(val item: String) : History()
        data object Load : History()
        data class Remove(val item: String) : History()
        data object Clear : History()
    }
}
