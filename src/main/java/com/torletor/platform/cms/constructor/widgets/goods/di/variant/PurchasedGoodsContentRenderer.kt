/*
 * Draws the purchased-goods widget's content by handing every argument unchanged to
 * PurchasedGoodsWidgetContent, so this renderer adds no layout, state or effect handling of its
 * own. Being a singleton object, the same instance serves every widget id that uses this variant.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di.variant

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetContentRenderer
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.android.purchased.PurchasedGoodsWidgetContent
import com.torletor.platform.cms.constructor.widgets.goods.android.purchased.PurchasedGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.purchased.PurchasedGoodsSpecificEffect

object PurchasedGoodsContentRenderer : GoodsWidgetContentRenderer<PurchasedGoodsSpecificEffect, PurchasedGoodsWidgetContentViewState> {

    @Composable
    override fun Content(
        id: CmsWidgetInstanceId,
        state: PurchasedGoodsWidgetContentViewState,
        callbacks: GoodsProductCallbacks,
        onSpecificEffect: (PurchasedGoodsSpecificEffect) -> Unit,
        onSharedEffect: (GoodsSharedEffect) -> Unit,
        onNavigationEffect: (GoodsWidgetEffect.Navigation) -> Unit
    ) {
        // Arguments are passed by position, so a change to the callee's parameter order has to be
        // mirrored here.
        PurchasedGoodsWidgetContent(id, state, callbacks, onSpecificEffect, onSharedEffect, onNavigationEffect)
    }
}
