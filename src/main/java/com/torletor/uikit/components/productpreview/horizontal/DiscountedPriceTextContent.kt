/*
 * Captures a discounted price text, delivery type, two flags and a modifier so that invoking this
 * composable function value renders DiscountedPriceText with them.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.kmp.receivemethod.data.DeliveryType

class DiscountedPriceTextContent(
    private val finalPriceText: String,
    private val type: DeliveryType,
    private val premium: Boolean,
    private val showStroke: Boolean,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Field names differ from parameter names: premium feeds isLoyaltyCardPrice and showStroke
        // feeds isPromoactionPrice.
        DiscountedPriceText(
            discountedText = finalPriceText,
            deliveryType = type,
            isLoyaltyCardPrice = premium,
            isPromoactionPrice = showStroke,
            modifier = modifier)
    }
}
