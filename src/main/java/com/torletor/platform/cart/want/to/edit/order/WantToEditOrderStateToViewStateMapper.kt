/*
 * Turns the order state into the sheet's view state. Image URLs pass through unchanged, and one
 * text line joins the pluralized goods count with the formatted cost.
 */
package com.torletor.platform.cart.want.to.edit.order

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.want.to.edit.order.mvi.WantToEditOrderState
import com.torletor.platform.goods.android.mapper.PricesStateMapper

internal class WantToEditOrderStateToViewStateMapper(
    private val context: Context
) : (WantToEditOrderState) -> WantToEditOrderViewState {
    private val pricesStateMapper = PricesStateMapper(context)

    /**
     * For goodsCount 3, the plural form is chosen by quantity 3 and 3 is also the format argument.
     * A bullet (U+2022) then separates it from the formatted cost.
     */
    override fun invoke(state: WantToEditOrderState) =
        WantToEditOrderViewState(
            imageUrls = state.imageUrls,
            goodsInfoText = "${context.resources.getQuantityString(
                R.plurals.lp_cart_goods_plural, state.goodsCount, state.goodsCount
            )} \u2022 ${pricesStateMapper.formatCost(state.goodsCost)}",
        )
}
