/*
 * Holds the purchased-products widget view state: the shared base goods state plus a flag for
 * whether the all button is shown.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.purchased

import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.BaseGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState

data class PurchasedGoodsWidgetContentViewState(
    override val baseViewState: BaseGoodsWidgetContentViewState,
    val isAllButtonVisible: Boolean,
) : GoodsWidgetContentViewState()
