/*
 * Defines how a goods widget variant draws an optional composable sticky header: Header gets the
 * variant's view state and reports user actions back as specific, shared or navigation effects
 * through three callbacks.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect

interface GoodsWidgetStickyHeaderRenderer<SpecificEffect, ViewState: GoodsWidgetContentViewState> {

    @Composable
    fun Header(
        state: ViewState,
        onSpecificEffect: (SpecificEffect) -> Unit,
        onSharedEffect: (GoodsSharedEffect) -> Unit,
        onNavigation: (GoodsWidgetEffect.Navigation) -> Unit,
    )

}
