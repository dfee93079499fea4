package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.runtime.Composable

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect

/**
 * Draws loaded goods content. It receives the base view state type rather than ViewState, and
 * sends effects through the three callbacks.
 */
internal interface GoodsWidgetContentRenderer<SpecificEffect : Any, ViewState : GoodsWidgetContentViewState> {
    @Composable
    fun Content(
        cmsWidgetInstanceId: CmsWidgetInstanceId,
        contentViewState: GoodsWidgetContentViewState,
        productCallbacks: GoodsProductCallbacks,
        onSpecificEffect: (SpecificEffect) -> Unit,
        onSharedEffect: (GoodsSharedEffect) -> Unit,
        onNavigation: (GoodsWidgetEffect.Navigation) -> Unit
    )
}
