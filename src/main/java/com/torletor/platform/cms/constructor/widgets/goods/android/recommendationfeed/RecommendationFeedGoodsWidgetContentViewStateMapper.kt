/*
 * Builds the recommendation feed view state from the widget. Pagination fields, name and ids are
 * read from the widget, and the supplied base view state passes through unchanged. The map method
 * converts the pagination item type to its UI counterpart. shouldRenderEmptyContent still invokes
 * the base check before overriding its answer.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetVariantViewStateMapper
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.BaseGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.NextPageLoadingUiType
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.RecommendationFeedSpecificState

class RecommendationFeedGoodsWidgetContentViewStateMapper : GoodsWidgetVariantViewStateMapper<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificState, RecommendationFeedGoodsWidgetContentViewState> {
    override fun map(
        state: GoodsWidgetState<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificState>,
        widget: CmsConstructorWidget.RecommendationFeed,
        baseViewState: BaseGoodsWidgetContentViewState,
    ): RecommendationFeedGoodsWidgetContentViewState {
        // Every pagination-derived field reads this single snapshot, so the item type, count and
        // end flag all come from the same paginationState object.
        val paginationState = widget.paginationState
        // A null totalItemsCount becomes 0, so an unknown count reaches the view state as 0 items
        // rather than null.
        return RecommendationFeedGoodsWidgetContentViewState(
            nextPageLoadingItemType = when (val itemType = paginationState.nextPageLoadingItemType) {
                is CmsConstructorWidget.NextPageLoadingItemType.Error -> NextPageLoadingUiType.Error(itemType.isLoading)
                // Error keeps its isLoading flag, so Error(true) stays Error(true). Loading maps
                // to the Loading UI object. Any other value falls to else and yields null.
                CmsConstructorWidget.NextPageLoadingItemType.Loading -> NextPageLoadingUiType.Loading
                else -> null
            },
            baseViewState = baseViewState,
            waterfallGoodsName = widget.widgetName,
            waterfallGoodsId = widget.relationId,
            goodsCollectionId = widget.collectionId,
            totalItemsCount = paginationState.totalItemsCount ?: 0,
            isEndReached = paginationState.isEndReached,
        )
    }

    override fun shouldRenderEmptyContent(
        state: GoodsWidgetState<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificState>,
        widget: CmsConstructorWidget.RecommendationFeed,
    ): Boolean {
        // Whatever the base call returns, this variant always reports false, so empty content is
        // never rendered.
        super.shouldRenderEmptyContent(state, widget)
        return false
    }
}
