/*
 * Builds the purchased-products view state from the shared goods view state. It swaps in a fixed
 * localized title and shows the all button only when there are at least
 * MIN_ITEMS_TO_SHOW_ALL_BUTTON products. The empty-content check returns false in every case.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.purchased

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetVariantViewStateMapper
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.BaseGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.purchased.PurchasedGoodsSpecificState

class PurchasedGoodsWidgetContentViewStateMapper(
    private val context: Context,
) : GoodsWidgetVariantViewStateMapper<CmsConstructorWidget.PurchasedProducts, PurchasedGoodsSpecificState, PurchasedGoodsWidgetContentViewState> {

    override fun map(
        state: GoodsWidgetState<CmsConstructorWidget.PurchasedProducts, PurchasedGoodsSpecificState>,
        widget: CmsConstructorWidget.PurchasedProducts,
        baseViewState: BaseGoodsWidgetContentViewState
    ): PurchasedGoodsWidgetContentViewState {
        // The widget's own title is replaced by a string resource read through the injected
        // Context, and copy keeps the products and every other base field unchanged.
        val baseContentState = baseViewState.copy(title = context.getString(R.string.lp_cms_goods_purchased_products_title))

        // Products are counted on the incoming baseViewState, which holds the same list as the
        // copy: 3 products hide the all button, and 4 or more show it.
        return PurchasedGoodsWidgetContentViewState(
            baseViewState = baseContentState,
            isAllButtonVisible = baseViewState.products.size >= MIN_ITEMS_TO_SHOW_ALL_BUTTON,
        )
    }

    override fun shouldRenderEmptyContent(
        state: GoodsWidgetState<CmsConstructorWidget.PurchasedProducts, PurchasedGoodsSpecificState>,
        widget: CmsConstructorWidget.PurchasedProducts
    ): Boolean {
        // The base result is ignored, so this call only runs the base implementation.
        super.shouldRenderEmptyContent(state, widget)
        // Always false, whatever the base check returns.
        return false
    }

    companion object {
        private const val MIN_ITEMS_TO_SHOW_ALL_BUTTON = 4
    }
}
