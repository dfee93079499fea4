/*
 * Immutable view state for the recommendation feed goods widget: the shared base view state plus
 * pagination data and identifiers taken from the widget.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed

import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.BaseGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.NextPageLoadingUiType

/**
 * nextPageLoadingItemType is null whenever the widget's pagination item type is neither Error nor
 * Loading.
 */
data class RecommendationFeedGoodsWidgetContentViewState(
    override val baseViewState: BaseGoodsWidgetContentViewState,
    val nextPageLoadingItemType: NextPageLoadingUiType?,
    val waterfallGoodsName: String,
    val waterfallGoodsId: Int,
    val goodsCollectionId: Long,
    val totalItemsCount: Int,
    val isEndReached: Boolean,
) : GoodsWidgetContentViewState()
