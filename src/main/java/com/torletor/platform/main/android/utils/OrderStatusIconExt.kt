/*
 * Maps an order state to the drawable and tint shown for it, returning null for a missing state or
 * one that has no icon. The ordinal is matched twice, once for the drawable and once for the
 * colour, and colours come from LocalAppColors, so it can only run inside composition.
 */
package com.torletor.platform.main.android.utils

import androidx.compose.runtime.Composable
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.viewstate.entity.OrderStatusIcon
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.uikit.LocalAppColors

// OrderStateCode values are matched by their ordinal.
@Composable
fun getOrderStatusIcon(orderStateCode: OrderStateCode?): OrderStatusIcon? {
    val code = orderStateCode ?: return null
    // Adding or reordering enum entries shifts this mapping, and any ordinal above 17 throws.
    val iconRes = when (code.ordinal) {
        11 -> return null
        0, 1, 12 -> R.drawable.lp_core_uikit_ic_check_24
        2, 3 -> R.drawable.lp_core_uikit_ic_shopping_basket_24
        4, 5 -> R.drawable.lp_core_uikit_ic_directions_car_24
        6, 7, 13 -> R.drawable.lp_core_uikit_ic_flag_24
        8, 9 -> R.drawable.lp_core_uikit_ic_close_24
        10, 15 -> R.drawable.lp_core_uikit_ic_edit_24
        14, 16, 17 -> R.drawable.lp_core_uikit_ic_order_ready_24
        else -> throw NoWhenBranchMatchedException()
    }
    // Unlisted ordinals, such as 0 or 4, fall through to blue.
    val tint = when (code.ordinal) {
        3, 10, 12, 13, 14, 16 -> LocalAppColors.current.mainPrimary
        5 -> LocalAppColors.current.accentYellow
        8, 9 -> LocalAppColors.current.accentRed
        else -> LocalAppColors.current.accentBlue
    }
    return OrderStatusIcon(iconRes, tint)
}
