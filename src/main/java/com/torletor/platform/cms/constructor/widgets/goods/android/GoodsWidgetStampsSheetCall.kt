/*
 * A composable entry point for the stamps bottom sheet. It binds the sheet's generic widget and
 * effect types to CmsConstructorWidget.GoodsWidget and Any, and passes on the stored view state,
 * effect handler and add/remove source.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import androidx.compose.runtime.Composable
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect

class GoodsWidgetStampsSheetCall(
    private val viewState: GoodsWidgetContentViewState,
    private val effect: (GoodsWidgetEffect<*, *>) -> Unit,
    private val source: AddRemoveSource,
) {

    @Composable
    fun Content() {
        GoodsWidgetStampsBottomSheet<CmsConstructorWidget.GoodsWidget, Any>(
            state = viewState,
            effect = effect,
            source = source,
        )
    }
}
