package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState

/**
 * Draws the sticky header of a goods widget. A variant supplies it through
 * GoodsWidgetVariant.stickyHeaderRenderer, which may be null.
 */
interface GoodsWidgetStickyHeaderRenderer<SpecificEffect, ViewState: GoodsWidgetContentViewState> {

    @Composable
    fun Header(
        state: GoodsWidgetContentViewState,
        onEffect: (SpecificEffect) -> Unit,
        onEvent: (SpecificEffect) -> Unit,
        onAction: (SpecificEffect) -> Unit,
    )

}
