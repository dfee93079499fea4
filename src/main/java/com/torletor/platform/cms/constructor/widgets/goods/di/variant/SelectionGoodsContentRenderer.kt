/*
 * Adapts the selection-goods widget content to the generic GoodsWidgetContentRenderer contract, so
 * code typed only against that interface can draw this variant. The renderer keeps no state; each
 * call hands its arguments to SelectionGoodsWidgetContent, which does the actual layout.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di.variant

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetContentRenderer
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods.SelectionGoodsWidgetContent
import com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods.SelectionGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsSpecificEffect

/**
 * A Kotlin object, so one shared instance serves every widget instance; anything specific to a
 * widget must arrive through the id and state parameters.
 */
object SelectionGoodsContentRenderer :
    GoodsWidgetContentRenderer<SelectionGoodsSpecificEffect, SelectionGoodsWidgetContentViewState> {
    @Composable
    override fun Content(
        id: CmsWidgetInstanceId,
        state: SelectionGoodsWidgetContentViewState,
        callbacks: GoodsProductCallbacks,
        onSpecificEffect: (SelectionGoodsSpecificEffect) -> Unit,
        onSharedEffect: (GoodsSharedEffect) -> Unit,
        onNavigation: (GoodsWidgetEffect.Navigation) -> Unit,
    ) {
        // Arguments are passed by name and unchanged, so effects raised inside the content reach
        // the caller's lambdas directly.
        SelectionGoodsWidgetContent(
            id = id,
            state = state,
            callbacks = callbacks,
            onSpecificEffect = onSpecificEffect,
            onSharedEffect = onSharedEffect,
            onNavigation = onNavigation,
        )
    }
}
