/*
 * Turns the domain state into display data. Image URLs pass through unchanged, while the goods
 * count and the formatted cost are joined into one summary line.
 */
package com.torletor.platform.cart.goods.to.order

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.goods.to.order.mvi.GoodsToOrderState
import com.torletor.platform.goods.android.mapper.PricesStateMapper

internal class GoodsToOrderStateToViewStateMapper(
    private val context: Context
) : Function1<GoodsToOrderState, GoodsToOrderViewState> {
    /**
     * Created once per mapper and reused for every state it maps.
     */
    private val pricesStateMapper = PricesStateMapper(context)

    override fun invoke(state: GoodsToOrderState): GoodsToOrderViewState {
        return GoodsToOrderViewState(
            imageUrls = state.imageUrls,
            goodsInfoText = StringBuilder().apply {
                // The count goes in twice: once to pick the plural form and once as the format
                // argument, so a count of 3 selects the form for 3 and prints 3.
                append(
                    context.resources.getQuantityString(
                        R.plurals.lp_cart_goods_plural,
                        state.goodsCount,
                        state.goodsCount
                    )
                )
                // Separates the count part from the cost part of the summary.
                append(" • ")
                append(
                    pricesStateMapper.formatCost(
                        state.goodsCost,
                        null
                    )
                )
            }.toString()
        )
    }
}
