/*
 * Carries the favorite-categories goods widget's content state by adding two widget-specific
 * fields to the shared base view state.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.favoritecategories

import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.BaseGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.NextPageLoadingUiType

/**
 * A null nextPageLoadingItemType means the mapper produced no next-page loading item.
 */
data class FavoriteCategoriesGoodsWidgetContentViewState(
    override val baseViewState: BaseGoodsWidgetContentViewState,
    val isAllButtonVisible: Boolean,
    val nextPageLoadingItemType: NextPageLoadingUiType?
) : GoodsWidgetContentViewState()
