/*
 * Holds the arguments for the PurchasedGoodsWidgetContent composable so that the call can be
 * stored and made later. Invoking it renders the content with the widget instance id, the view
 * state, the product callbacks and the navigation, shared and analytics sinks captured at
 * construction.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.purchased

import androidx.compose.runtime.Composable

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.purchased.PurchasedGoodsSpecificEffect

class PurchasedGoodsWidgetContentCall(
    private val id: CmsWidgetInstanceId,
    private val state: PurchasedGoodsWidgetContentViewState,
    private val callbacks: GoodsProductCallbacks,
    private val onNavigationEffect: (GoodsWidgetEffect.Navigation) -> Unit,
    private val onSharedEffect: (GoodsSharedEffect) -> Unit,
    private val onAnalyticsEffect: (PurchasedGoodsSpecificEffect.Analytics) -> Unit
) {

    @Composable
    operator fun invoke() {
        PurchasedGoodsWidgetContent(
            id = id,
            state = state,
            callbacks = callbacks,
            onNavigationEffect = onNavigationEffect,
            onSharedEffect = onSharedEffect,
            onAnalyticsEffect = onAnalyticsEffect
        )
    }
}
