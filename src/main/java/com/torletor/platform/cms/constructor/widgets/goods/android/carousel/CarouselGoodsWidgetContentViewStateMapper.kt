/*
 * Maps a carousel goods widget's state into its view state by wrapping the shared base content and
 * adding carousel-only fields. The "All" button flag, the next-page loading item and the countdown
 * header are computed on each map call. The last two depend on toggles read from
 * togglesRepository. Empty content is never rendered for this variant.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.carousel

import com.torletor.platform.cms.constructor.android.mapper.mapCountdownHeaderInternal
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetVariantViewStateMapper
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.BaseGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.NextPageLoadingUiType
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel.GoodsCarouselSpecificState
import com.torletor.platform.toggle.TogglesRepository

/**
 * Keeps only the toggles repository and caches nothing between calls, so a toggle change takes
 * effect on the next map.
 */
class CarouselGoodsWidgetContentViewStateMapper(
    private val togglesRepository: TogglesRepository
) : GoodsWidgetVariantViewStateMapper<CmsConstructorWidget.Goods, GoodsCarouselSpecificState, CarouselGoodsWidgetContentViewState> {

    // The carousel never renders empty content, whatever the default says.
    override fun shouldRenderEmptyContent(
        goodsWidgetState: GoodsWidgetState<CmsConstructorWidget.Goods, GoodsCarouselSpecificState>,
        goods: CmsConstructorWidget.Goods
    ): Boolean {
        super.shouldRenderEmptyContent(goodsWidgetState, goods)
        return false
    }

    /**
     * The "All" button needs at least four products and a non-empty action link. With a link, 3
     * products give false and 4 give true. The countdown header is built from the widget's
     * relationId and two toggle values.
     */
    override fun map(
        goodsWidgetState: GoodsWidgetState<CmsConstructorWidget.Goods, GoodsCarouselSpecificState>,
        goods: CmsConstructorWidget.Goods,
        content: BaseGoodsWidgetContentViewState
    ): CarouselGoodsWidgetContentViewState = CarouselGoodsWidgetContentViewState(
        baseViewState = content,
        isAllButtonVisible = content.products.size >= 4 && goods.actionLink.isNotEmpty(),
        nextPageLoadingItemType = when (val itemType = goods.paginationState.nextPageLoadingItemType) {
            is CmsConstructorWidget.NextPageLoadingItemType.Error -> NextPageLoadingUiType.Error(
                itemType.isLoading
            )

            // Any other pagination item type maps to null. When expNewActionPages is off, the
            // result is null even for Error or Loading.
            CmsConstructorWidget.NextPageLoadingItemType.Loading -> NextPageLoadingUiType.Loading
            else -> null
        }.takeIf { togglesRepository.expNewActionPages() },
        countdownHeaderViewState = mapCountdownHeaderInternal(
            goods.relationId,
            togglesRepository.isTimerGoodsWidget(),
            togglesRepository.expHitPriceTimer()
        )
    )
}
