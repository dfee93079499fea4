/*
 * Declares the contract for drawing a goods widget's loaded content from its view state. User
 * actions go back out through callback parameters as effects.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.runtime.Composable

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect

interface GoodsWidgetContentRenderer<SpecificEffect : Any, ViewState : GoodsWidgetContentViewState> {
    /**
     * Gets the content view state together with product callbacks. Actions are reported through
     * onSpecificEffect, onSharedEffect or onNavigation, depending on effect type.
     */
    @Composable
    fun Content(
        id: CmsWidgetInstanceId,
        state: ViewState,
        callbacks: GoodsProductCallbacks,
        onSpecificEffect: (SpecificEffect) -> Unit,
        onSharedEffect: (GoodsSharedEffect) -> Unit,
        onNavigation: (GoodsWidgetEffect.Navigation) -> Unit
    )
}
