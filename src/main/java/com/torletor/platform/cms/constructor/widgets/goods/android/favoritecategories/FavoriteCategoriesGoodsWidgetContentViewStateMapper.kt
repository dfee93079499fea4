/*
 * Builds the favorite-categories widget's content view state from the widget's pagination data, a
 * precomputed base view state and a feature toggle. map converts the next-page item to its UI
 * type, drops it when the toggle is off, and sets button visibility from the product count.
 * shouldRenderEmptyContent runs the parent check but answers false.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.favoritecategories

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetVariantViewStateMapper
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.BaseGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.NextPageLoadingUiType
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.FavoriteCategoriesGoodsSpecificState
import com.torletor.platform.toggle.TogglesRepository

/**
 * togglesRepository is read on each map call, so a toggle change applies from the next mapping.
 */
class FavoriteCategoriesGoodsWidgetContentViewStateMapper(val togglesRepository: TogglesRepository) :
    GoodsWidgetVariantViewStateMapper<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificState, FavoriteCategoriesGoodsWidgetContentViewState> {

    /**
     * The state argument is not read; the result depends only on the widget, the base view state
     * and the toggle.
     */
    override fun map(
        state: GoodsWidgetState<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificState>,
        widget: CmsConstructorWidget.FavoriteCategoriesGoods,
        baseViewState: BaseGoodsWidgetContentViewState
    ): FavoriteCategoriesGoodsWidgetContentViewState {
        // Error keeps its isLoading flag, Loading maps to Loading, and any other item gives null.
        // takeIf then turns even those two into null when expNewActionPages is off.
        val nextPageLoadingType = when (val item = widget.paginationState.nextPageLoadingItemType) {
            is CmsConstructorWidget.NextPageLoadingItemType.Error ->
                NextPageLoadingUiType.Error(item.isLoading)
            CmsConstructorWidget.NextPageLoadingItemType.Loading -> NextPageLoadingUiType.Loading
            else -> null
        }.takeIf { togglesRepository.expNewActionPages() }
        // The all button shows from four products up: 3 products gives false, and 4 or more give
        // true.
        return FavoriteCategoriesGoodsWidgetContentViewState(
            baseViewState,
            baseViewState.products.size >= 4,
            nextPageLoadingType
        )
    }

    // The default check is still invoked, but this widget never renders empty content.
    override fun shouldRenderEmptyContent(state: GoodsWidgetState<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificState>, widget: CmsConstructorWidget.FavoriteCategoriesGoods): Boolean {
        // The parent's result is discarded, so it never changes the answer.
        super.shouldRenderEmptyContent(state, widget)
        return false
    }
}
