/*
 * Holds the carousel variant of the goods widget view state: the shared base state plus
 * carousel-only display settings.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.carousel

import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.BaseGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.NextPageLoadingUiType
import com.torletor.uikit.components.countdownheader.CountdownHeaderViewState

/**
 * Each composable item reads isAdult, deliveryType and the loyalty flag from baseViewState.
 */
data class CarouselGoodsWidgetContentViewState(
    override val baseViewState: BaseGoodsWidgetContentViewState,
    val isAllButtonVisible: Boolean,
    val nextPageLoadingItemType: NextPageLoadingUiType?,
    val countdownHeaderViewState: CountdownHeaderViewState,
) : GoodsWidgetContentViewState()
