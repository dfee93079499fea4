package com.torletor.platform.catalog.categories.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics
import com.torletor.platform.listing.android.mvi.ListingBannersState
import com.torletor.platform.toggle.values.UiCatalogMini
import com.torletor.platform.view.state.LifecycleState

data class GoodsCategoriesState(
    val loadingState: LoadingState,
    val deliveryType: DeliveryType,
    val bannersState: ListingBannersState,
    val currentMission: String,
    val uiCatalogMini: List<UiCatalogMini>,
    val carouselSelectionState: CarouselSelectionState,
    val visibleSelectionItems: VisibleItemsState,
    val categories: List<Category>? = null,
    val filteredCategories: List<Category>? = null,
    val error: BaseNetworkError? = null,
    val isLoggedIn: Boolean = false,
    val isAdultConfirmed: Boolean = false,
    val searchCustomHint: String? = null,
    val searchHint: String? = null,
    val customQtyBottomSheetGoodsId: String? = null,
    val lifecycleState: LifecycleState? = null,
) {
    sealed interface LoadingState {
        data object InitLoading : LoadingState
        data object Loading : LoadingState
        data object Idle : LoadingState
    }

    data class CarouselSelectionState(
        val loading: Boolean = false,
        val available: Boolean = false,
        val categoryName: String? = null,
        val categoryColor: String? = null,
        val goods: List<Goods> = emptyList(),
        val selectionId: Int? = null,
        val localGoods: Map<String, LocalGoods> = emptyMap(),
    )

    data class VisibleItemsState(val items: Map<String, VisibleAnalytics>)
}
