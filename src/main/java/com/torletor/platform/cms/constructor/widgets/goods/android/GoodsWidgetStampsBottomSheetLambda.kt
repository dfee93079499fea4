/*
 * Keeps a content view state, an effect callback and an add/remove source so that the stamps
 * bottom sheet can later be drawn as a composable with no arguments. Unlike the
 * MutableState-backed handlers, onEffect is fixed at construction rather than read on each call,
 * and this class is public.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import androidx.compose.runtime.Composable
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect

// Re-runs the stamps bottom sheet when its scope recomposes.
class GoodsWidgetStampsBottomSheetLambda(
    private val state: GoodsWidgetContentViewState,
    private val onEffect: (GoodsWidgetEffect<*, *>) -> Unit,
    private val source: AddRemoveSource
) {

    @Composable
    operator fun invoke() {
        // The type arguments set the widget type to CmsConstructorWidget.GoodsWidget and the
        // second type to Any; state, onEffect and source are passed through unchanged.
        GoodsWidgetStampsBottomSheet<CmsConstructorWidget.GoodsWidget, Any>(
            state,
            onEffect,
            source
        )
    }
}
