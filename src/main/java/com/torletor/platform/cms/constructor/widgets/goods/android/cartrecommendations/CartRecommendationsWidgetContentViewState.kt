/*
 * Holds what the cart recommendations goods widget renders: the shared goods state plus the paging
 * footer type, the cart-empty flag and an optional load error.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.BaseGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.NextPageLoadingUiType

data class CartRecommendationsWidgetContentViewState(
    override val baseViewState: BaseGoodsWidgetContentViewState,
    val nextPageLoadingItemType: NextPageLoadingUiType?,
    val isCartEmpty: Boolean,
    val loadError: LoadError?,
) : GoodsWidgetContentViewState() {

    /**
     * The mapper sets errorType to either "error" or "empty", and only ApiErrorNew errors supply a
     * message.
     */
    data class LoadError(
        val errorType: String,
        val message: String?,
    )
}
