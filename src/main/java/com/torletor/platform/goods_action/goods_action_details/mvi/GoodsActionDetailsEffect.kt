package com.torletor.platform.goods_action.goods_action_details.mvi

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cms.constructor.host.CmsConstructorHostState
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.SelectionGroup
import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.view.state.LifecycleState

sealed class GoodsActionDetailsEffect {

    data class AuthStatusChanged(val isAuthorized: Boolean) : GoodsActionDetailsEffect()

    data class AdultStatusChanged(val isAdultCheckPassed: Boolean) : GoodsActionDetailsEffect()

    data class LifecycleChanged(val state: LifecycleState) : GoodsActionDetailsEffect()

    data class ErrorReceived(val error: BaseError) : GoodsActionDetailsEffect()

    data class ClearFilter(val name: String) : GoodsActionDetailsEffect()

    data class ChangeTabBarElevationVisibility(val visible: Boolean) : GoodsActionDetailsEffect()

    data object Retry : GoodsActionDetailsEffect()

    data object OpenDetailsFromActionPreview : GoodsActionDetailsEffect()

    sealed class Analytics : GoodsActionDetailsEffect() {
        data class ScreenOpened(val actionName: String) : Analytics()
    }

    sealed class CmsHost : GoodsActionDetailsEffect() {
        data class HostStateChanged(val state: CmsConstructorHostState) : CmsHost()
        data class ActionTitleNotSearchable(val title: String) : CmsHost()
        data class ActionProductsNotSearchable(val goods: String) : CmsHost()
    }

    sealed class CmsWidgets : GoodsActionDetailsEffect() {
        data class HeaderLoaded(val text: String) : CmsWidgets()
    }

    sealed class CheckFormat : GoodsActionDetailsEffect() {
        data class CartMaybeChanged(val format: Int, val formatName: String?) : CheckFormat()
        data class CartEmpty(val format: Int, val formatName: String?) : CheckFormat()
        data class ChoiceAddress(val format: Int, val address: String, val formatName: String?) : CheckFormat()
        data class ChoiceDeliveryMode(val type: Int, val address: String) : CheckFormat()
    }

    sealed class Navigation : GoodsActionDetailsEffect() {
        data object Back : Navigation()
        data object ToFilters : Navigation()
        data object ToSort : Navigation()
        data object ToListing : Navigation()
        data class ToFilterOneClick(val name: String) : Navigation()
    }

    sealed class Items : GoodsActionDetailsEffect() {
        data class SelectionWidgetInfoFetched(
            val relationId: Int,
            val collectionId: Long,
            val showOnlyPromoGoods: Boolean
        ) : Items()

        data class SelectionWidgetDataChanged(
            val goods: List<Goods>,
            val totalItemsCount: Int,
            val selectionWidgetGroups: List<SelectionGroup>,
            val selectedGroupId: String?,
            val selectionWidgetFilters: List<Filter>,
            val recommendationId: String?
        ) : Items()

        data class SelectionWidgetError(val error: BaseError) : Items()
        data class ApplyFilters(val filters: List<Filter>?) : Items()
        data class FiltersClearedFromSelectionWidget(val selectionWidgetFilters: List<Filter>?) : Items()
        data class ApplySorting(val sortType: SortType) : Items()
        data class InitSortingLoaded(val sortType: SortType) : Items()
        data object ClearFilters : Items()
        data object ReloadRequested : Items()
    }
}
