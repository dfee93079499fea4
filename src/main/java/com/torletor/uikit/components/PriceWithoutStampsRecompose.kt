/*
 * Replays one PriceWithoutStamps call with ten captured arguments and two saved flag words, passed
 * back with the given Composer.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Calls PriceWithoutStamps again when its recompose scope restarts.
class PriceWithoutStampsRecompose(
    val buttons: BatteryButtons,
    val title: String,
    val quantityAvailable: String?,
    val priceAmount: String,
    val hasDiscount: Boolean,
    val isLoyaltyPrice: Boolean,
    val isCompact: Boolean,
    val titlePadding: BatteryButtons.PriceParts,
    val qtyPadding: BatteryButtons.PriceParts,
    val isActive: Boolean,
    val isRecommended: Boolean,
    val changedFlags: Int,
    val changedFlags1: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // hasDiscount, isLoyaltyPrice and isCompact are adjacent Booleans, and titlePadding and
        // qtyPadding share a type, so reordering them would compile but feed values to the wrong
        // parameters. Only the first flag word takes the force bit.
        buttons.PriceWithoutStamps(
            title,
            quantityAvailable,
            priceAmount,
            hasDiscount,
            isLoyaltyPrice,
            isCompact,
            titlePadding,
            qtyPadding,
            isActive,
            isRecommended,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags1),
        )
    }
}
