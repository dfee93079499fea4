/*
 * Reports whether the cart promo block or the discount block currently shows within the visible
 * part of a lazy list, read from the layout info of the loaded data's list state.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.common.viewstate.CartFinishLoadedData

internal class AvailableDiscountsVisibleCheck(
    private val data: CartFinishLoadedData
) : () -> Boolean {
    override fun invoke(): Boolean {
        val layoutInfo = data.listState.layoutInfo
        // Bottom edge of the visible area, excluding the trailing content padding
        val visibleEnd = layoutInfo.viewportEndOffset - layoutInfo.afterContentPadding
        // Only items laid out right now are checked. If viewportEndOffset is 1000 and
        // afterContentPadding is 80, visibleEnd is 920: a matching block starting at offset 900
        // counts, one starting at 930 does not.
        return layoutInfo.visibleItemsInfo.any { info ->
            (info.key == "CART_PROMOBLOCK_KEY" || info.key == "DISCOUNT_BLOCK_KEY") && info.offset < visibleEnd
        }
    }
}
