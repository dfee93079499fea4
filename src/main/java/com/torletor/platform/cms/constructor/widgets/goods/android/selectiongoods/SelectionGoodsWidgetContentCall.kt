/*
 * Captures a widget instance id, view state, product callbacks and three untyped callbacks, and
 * exposes them as a composable function value that renders SelectionGoodsWidgetContent with them.
 * The effect, analytics and event callbacks accept Any, so checking what they receive falls to the
 * receivers rather than to this wrapper.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks

class SelectionGoodsWidgetContentCall(
    private val widgetInstanceId: CmsWidgetInstanceId,
    private val state: SelectionGoodsWidgetContentViewState,
    private val callbacks: GoodsProductCallbacks,
    private val onEffect: (Any) -> Unit,
    private val analyticsContext: (Any) -> Unit,
    private val onAnalyticsEvent: (Any) -> Unit,
) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        SelectionGoodsWidgetContent(
            widgetInstanceId = widgetInstanceId,
            state = state,
            callbacks = callbacks,
            onEffect = onEffect,
            analyticsContext = analyticsContext,
            onAnalyticsEvent = onAnalyticsEvent,
        )
    }
}
