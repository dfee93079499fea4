/*
 * Holds the immutable state of a screen built around a PromoAction and its goods listing, as one
 * data class with nested sub-states for the header, category chips, stamps, goods paging, filters,
 * sorting and mission parameters. Each change is expected to produce a new instance through copy,
 * since every property is a val. The only derived logic sits in GoodsItemsState, which merges
 * freshly synced goods data into the cached list items.
 */
package com.torletor.platform.goods_action.legacy.mvi

import com.lansatec.core.error.errors.BaseError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.entity.ExpNewPromoState
import com.torletor.platform.entity.user.UserOrderStatisticsData
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.StampsBottomSheetState
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.goods_action.legacy.domain.PromoAction
import com.torletor.platform.goods_action.legacy.domain.PromoActionGoods
import com.torletor.platform.listing.android.mvi.NextPageLoadingItemType
import com.torletor.platform.useraddress.data.UserStore
import com.torletor.platform.view.state.LifecycleState
import com.torletor.uikit.components.BottomSheetVisibilityState

/**
 * Only lastLoadEffect and needFetchStamps have defaults, null and false, so every other field must
 * be supplied when building an instance. The error and baseError fields are independent nullable
 * slots, and nothing here forces one to be set when the other is. deliveryType is also repeated in
 * PromoActionState and MissionParamsState, and this class does not keep those copies equal.
 */
data class ActionDetailState(
    val screenUuid: String,
    val isLoading: Boolean,
    val isContentLoaded: Boolean,
    val error: Throwable?,
    val baseError: BaseError?,
    val lastLoadEffect: ActionDetailEffect? = null,
    val promoActionState: PromoActionState,
    val chipsState: ChipsState,
    val stampsState: StampsState,
    val goodsItemsState: GoodsItemsState,
    val filtersState: FiltersState,
    val sortingState: SortingState,
    val lifecycleState: LifecycleState,
    val stampsBottomSheetVisibilityState: BottomSheetVisibilityState,
    val isAuthorized: Boolean,
    val expNewPromoState: ExpNewPromoState,
    val userOrderStatisticsData: UserOrderStatisticsData?,
    val recentOrders: List<Order>,
    val isAdult: Boolean,
    val deliveryType: DeliveryType,
    val missionParamsState: MissionParamsState,
    val customQtyGoodsId: String?,
    val needFetchStamps: Boolean = false
) {
    /**
     * Its deliveryType is nullable, unlike the non-null top-level one. The promoAction can be null
     * while promoActionGoodsList is still a non-null list, so an empty list and a missing action
     * are separate cases.
     */
    data class PromoActionState(
        val promoAction: PromoAction?,
        val promoActionGoodsList: List<PromoActionGoods>,
        val isExpand: Boolean,
        val hasVisualOverflow: Boolean,
        val deliveryType: DeliveryType?,
    )

    /**
     * updatedGoodsWithAnimation keeps the order and size of items and returns null when items
     * is null. Each item is matched by goods id to the first entry in updatedSyncedGoods. Only
     * inDepoCount and prices are taken from that entry, and the prices get their subscription
     * fields from the cached goods. Items with no match, or all items when updatedSyncedGoods is
     * null, are returned unchanged.
     */
    data class GoodsItemsState(
        val goodsIds: List<String>? = null,
        val isInitLoading: Boolean,
        val isFirstPageLoading: Boolean,
        val isNextPageHasAlreadyBeenRequested: Boolean,
        val nextPageLoadingItemType: NextPageLoadingItemType?,
        val items: List<GoodsWithAnimation>?,
        val updatedSyncedGoods: List<Goods>?,
        val localGoods: Map<String, LocalGoods>,
        val loadedItemsCount: Int,
        val totalItemsCount: Int,
        val newFilterSettings: List<Filter>?,
        val needScrollItemsToTop: Boolean
    ) {
        // Функция для получения списка товаров с обновлёнными данными.
        val updatedGoodsWithAnimation: List<GoodsWithAnimation>? get() = items?.map { cachedItem ->
            updatedSyncedGoods?.find { it.id == cachedItem.goods.id }
                ?.let { syncedItem ->
                    cachedItem.copy(
                        goods = cachedItem.goods.copy(
                            inDepoCount = syncedItem.inDepoCount,
                            prices = syncedItem.prices.withSubscriptionFieldsFrom(
                                cachedItem.goods.prices
                            )
                        )
                    )
                } ?: cachedItem
        }
    }

    /**
     * The filter list is nullable and kept apart from newFilterSettings in GoodsItemsState, and
     * nothing here copies one into the other.
     */
    data class FiltersState(
        val newFilters: List<Filter>?
    )

    /**
     * Because isInitLoading defaults to false, a SortingState can be built from a SortType alone.
     */
    data class SortingState(
        val isInitLoading: Boolean = false,
        val sortType: SortType
    )

    /**
     * availableStamps is a plain Int with no range check, so a negative or zero count is accepted
     * as given.
     */
    data class StampsState(
        val availableStamps: Int,
        val stampsBottomSheetState: StampsBottomSheetState,
    )

    /**
     * chips, selectedId and filteredIds are all nullable, and nothing checks that selectedId names
     * one of the chips. isExpand defaults to false, so a new ChipsState starts collapsed unless a
     * value is given.
     */
    data class ChipsState(
        val isInitLoading: Boolean,
        val isChipsLoading: Boolean,
        val chipsSelectingInProcess: Boolean,
        val isExpand: Boolean = false,
        val chips: List<Category>?,
        val selectedId: String?,
        val filteredIds: List<String>?
    )

    /**
     * userStore, deliveryStoreId and addressId are each nullable on their own, while deliveryType
     * is required.
     */
    data class MissionParamsState(
        val userStore: UserStore?,
        val deliveryType: DeliveryType,
        val deliveryStoreId: String?,
        val addressId: Long?,
        val requestedAgain: Boolean
    )
}
