/*
 * Picks the background color of one delivery price level from the sheet state and the level's
 * style, resolved at composition time because it reads LocalAppColors.
 */
package com.torletor.platform.cart.deliverypriceinfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torletor.platform.cart.android.deliverypriceinfo.toComposeColor
import com.torletor.platform.cart.deliverypriceinfo.mvi.DeliveryPriceInfoBottomSheetState
import com.torletor.platform.cart.entity.DeliveryPriceStyle
import com.torletor.platform.cart.entity.DeliveryPricesItem
import com.torletor.uikit.LocalAppColors

class DeliveryPriceBackgroundColor(
    private val state: DeliveryPriceInfoBottomSheetState,
    private val level: DeliveryPricesItem,
) : @Composable () -> Color {
    @Composable
    override fun invoke(): Color {
        val styleId = level.styleId
        return when {
            // Chosen by the declaration order of DeliveryPriceStyle
            state.isCartEmpty -> when(styleId.ordinal) {
                // Ordinals above 3 fall through to the same blue as ordinal 1.
                0 -> LocalAppColors.current.textSecondary
                1 -> LocalAppColors.current.secondaryBlue
                2 -> LocalAppColors.current.secondaryGreen
                3 -> LocalAppColors.current.secondaryOrange
                else -> LocalAppColors.current.secondaryBlue
            }
            // This is reached only with a non-empty cart, so the empty-cart table wins over the
            // GRAY check.
            styleId == DeliveryPriceStyle.GRAY -> LocalAppColors.current.backgroundSecondary
            else -> styleId.toComposeColor()
        }
    }
}
