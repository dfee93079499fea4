/*
 * Holds the immutable state of a recipe's ingredient screen. The outer data class combines nested
 * states for the goods list, category chips, stamps and visible-item analytics with loading,
 * authorization, error and lifecycle fields. As data classes, each state can be replaced piecewise
 * with copy(). GoodsItemsState also builds the display list by merging synced goods into the
 * listed ones.
 */
package com.torletor.platform.recipes.recipeingredients.mvi

import com.lansatec.core.error.errors.BaseError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.StampsBottomSheetState
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics
import com.torletor.platform.listing.android.mvi.NextPageLoadingItemType
import com.torletor.platform.view.state.LifecycleState
import com.torletor.uikit.components.BottomSheetVisibilityState

/**
 * isAuthorized is nullable, so it can mean unknown as well as yes or no. pendingGoodsOperation
 * defaults to null when no operation is waiting.
 */
data class RecipeIngredientsState(
    val screenUuid: String,
    val recipeId: String,
    val recipeName: String,
    val goodIds: List<String>,
    val isAddIngredientsToCartLoading: Boolean,
    val goodsItemsState: GoodsItemsState,
    val chipsState: ChipsState,
    val stampsState: StampsState,
    val stampsBottomSheetVisibilityState: BottomSheetVisibilityState,
    val isAuthorized: Boolean?,
    val commonError: BaseError?,
    val lifecycleState: LifecycleState,
    val visibleItems: VisibleItemsState,
    val isAdult: Boolean,
    val deliveryType: DeliveryType,
    val customQtyGoodsId: String?,
    val pendingGoodsOperation: RecipeIngredientsEffect.StartGoodsOperation? = null
) {
    /**
     * categoryId and newFilterSettings default to null, so callers may leave them out.
     */
    data class GoodsItemsState(
        val categoryId: String? = null,
        val isInitLoading: Boolean,
        val isFirstPageLoading: Boolean,
        val isNextPageHasAlreadyBeenRequested: Boolean,
        val nextPageLoadingItemType: NextPageLoadingItemType?,
        val items: List<GoodsWithAnimation>?,
        val updatedSyncedGoods: List<Goods>?,
        val localGoods: Map<String, LocalGoods>,
        val loadedItemsCount: Int,
        val totalItemsCount: Int,
        val newFilterSettings: Any? = null,
        val needScrollItemsToTop: Boolean
    ) {
        // Replaces stock count and prices of listed goods with their synced versions, keeping subscription prices
        fun getUpdatedGoodsWithAnimation() = items?.map { item ->
            val goods = updatedSyncedGoods?.firstOrNull { it.id == item.goods.id }

            // A synced entry is matched by goods id, and the first match wins. When
            // updatedSyncedGoods is null, or has no entry with that id, the item stays unchanged.
            // When items is null, the whole result is null.
            if (goods != null) {
                // Only inDepoCount and prices are replaced. For example, a listed goods with
                // inDepoCount 3 and a synced match with 5 becomes 5, and its other fields stay as
                // they were.
                item.copy(
                    goods = item.goods.copy(
                        inDepoCount = goods.inDepoCount,
                        prices = goods.prices.withSubscriptionFieldsFrom(item.goods.prices)
                    )
                )
            } else {
                // Unmatched items are kept, so the list keeps its length and order.
                item
            }
        }
    }

    data class ChipsState(
        val isInitLoading: Boolean,
        val isChipsLoading: Boolean,
        val chipsSelectingInProcess: Boolean,
        val isExpand: Boolean = false,
        val chips: List<Category>?,
        val selectedId: String?,
        val filteredIds: List<String>?
    )

    data class VisibleItemsState(val items: Map<String, VisibleAnalytics>)

    data class StampsState(
        val availableStamps: Int,
        val stampsBottomSheetState: StampsBottomSheetState
    )
}
