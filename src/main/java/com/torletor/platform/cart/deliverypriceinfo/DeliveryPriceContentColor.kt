/*
 * Picks the text color of one delivery price level. With an empty cart it uses the style's own
 * color; otherwise GRAY levels get secondary text and all other styles get tertiary text.
 */
package com.torletor.platform.cart.deliverypriceinfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torletor.platform.cart.android.deliverypriceinfo.toComposeColor
import com.torletor.platform.cart.deliverypriceinfo.mvi.DeliveryPriceInfoBottomSheetState
import com.torletor.platform.cart.entity.DeliveryPriceStyle
import com.torletor.platform.cart.entity.DeliveryPricesItem
import com.torletor.uikit.LocalAppColors

class DeliveryPriceContentColor(
    private val state: DeliveryPriceInfoBottomSheetState,
    private val level: DeliveryPricesItem,
) : @Composable () -> Color {
    @Composable
    override fun invoke(): Color {
        val styleId = level.styleId
        return when {
            // This inverts DeliveryPriceBackgroundColor, which uses the style color as the
            // background only when the cart is not empty.
            state.isCartEmpty -> styleId.toComposeColor()
            styleId == DeliveryPriceStyle.GRAY -> LocalAppColors.current.textSecondary
            else -> LocalAppColors.current.textTertiary
        }
    }
}
