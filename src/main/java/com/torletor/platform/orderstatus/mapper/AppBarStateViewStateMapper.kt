/*
 * Builds the order-status app bar title and subtitle from the current order, and falls back to
 * empty strings for both while no order is present.
 */
package com.torletor.platform.orderstatus.mapper

import android.content.Context

import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusState

class AppBarStateViewStateMapper(private val context: Context): (OrderStatusState) -> OrderStatusViewState.AppBarViewState {

    /**
     * Created once per mapper and reused on each invoke to format the order's paySum.
     */
    val pricesStateMapper = PricesStateMapper(context)

    override fun invoke(state: OrderStatusState): OrderStatusViewState.AppBarViewState {
        val order = state.order
        val description = if(order == null) "" else {
            // goodsCount is passed twice: first to choose the plural form, then as the format
            // argument, so 3 items render as the matching plural phrase with 3 filled in.
            val goodsTitle = context.resources.getQuantityString(
                R.plurals.lp_cart_goods_plural,
                order.goodsCount,
                order.goodsCount
            )
            val goodsPrice = pricesStateMapper.formatCost(order.paySum, null)
            "$goodsTitle • $goodsPrice"
        }

        return OrderStatusViewState.AppBarViewState(
            title = if(order == null) "" else context.getString(R.string.lp_cart_order_number, order.id),
            description = description
        )
    }

}
