/*
 * Captures everything PreviewPrices needs, namely the constraint scope, four layout references,
 * price, unit and currency strings, product state flags, delivery type and the battery price parts
 * and state, so that the price block can be passed around as a single @Composable lambda. Invoking
 * the lambda forwards all of these values unchanged.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.uikit.components.BatteryButtons

internal class PreviewPricesContent(
    private val scope: ConstraintLayoutScope,
    private val oldPrice: String,
    private val newPrice: String,
    private val priceReference: ConstrainedLayoutReference,
    private val unitReference: ConstrainedLayoutReference,
    private val badgeReference: ConstrainedLayoutReference,
    private val footerReference: ConstrainedLayoutReference,
    private val isDiscounted: Boolean,
    private val isAdult: Boolean,
    private val isBlocked: Boolean,
    private val isPartner: Boolean,
    private val deliveryType: DeliveryType,
    private val isEnabled: Boolean,
    private val unit: String,
    private val currency: String,
    private val isCompact: Boolean,
    private val parts: BatteryButtons.PriceParts,
    private val state: BatteryButtons.BatteryState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // All eighteen values are passed positionally, and many neighbours share a type: four
        // references, four adjacent Booleans, and the price pair and unit/currency pair as
        // Strings. A reorder here or in PreviewPrices would therefore compile but swap their
        // meaning.
        PreviewPrices(
            scope,
            oldPrice,
            newPrice,
            priceReference,
            unitReference,
            badgeReference,
            footerReference,
            isDiscounted,
            isAdult,
            isBlocked,
            isPartner,
            deliveryType,
            isEnabled,
            unit,
            currency,
            isCompact,
            parts,
            state
        )
    }
}
