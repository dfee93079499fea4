/*
 * Lets each variant turn the shared widget state and the base content view state into its own
 * ViewState, and decide whether an empty goods list is still shown.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.BaseGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState

interface GoodsWidgetVariantViewStateMapper<W : CmsConstructorWidget.GoodsWidget, SpecificState, ViewState: GoodsWidgetContentViewState> {

    fun map(
        state: GoodsWidgetState<W, SpecificState>,
        widget: W,
        baseState: BaseGoodsWidgetContentViewState,
    ): ViewState

    /**
     * Defaults to false, so a widget with no previews is hidden or shown as loading unless a
     * variant overrides this.
     */
    fun shouldRenderEmptyContent(
        state: GoodsWidgetState<W, SpecificState>,
        widget: W,
    ): Boolean {
        return false
    }
}
