/*
 * Subclasses must supply the shared BaseGoodsWidgetContentViewState through baseViewState.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.viewstate

abstract class GoodsWidgetContentViewState {

    abstract val baseViewState: BaseGoodsWidgetContentViewState
}
