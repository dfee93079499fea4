/*
 * Replays one BatteryButtonWithPrices call whose fifteen arguments were captured at construction,
 * passing them back in declared order with the given Composer. Two saved flag words are carried
 * because the callee takes two changed Ints after the composer.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

// Calls BatteryButtonWithPrices again when its recompose scope restarts.
class BatteryButtonWithPricesRecompose(
    val buttons: BatteryButtons,
    val title: String,
    val stampsData: VerticalProductPreviewData.StampsData,
    val quantityAvailable: String,
    val priceAmount: String,
    val hasDiscount: Boolean,
    val isLoyaltyPrice: Boolean,
    val oldPriceAmount: String,
    val isCompact: Boolean,
    val modifier: Modifier,
    val onLeftClick: (() -> Unit)?,
    val onRightLongClick: Boolean,
    val titlePadding: BatteryButtons.PriceParts,
    val qtyPadding: BatteryButtons.PriceParts,
    val isVerticalOrientation: Boolean,
    val awaitingCheckOnShelf: Boolean,
    val changedFlags: Int,
    val changedFlags1: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Only the first flag word gets bit 0, the force bit; changedFlags1 goes through
        // updateChangedFlags alone. The order must match the callee exactly: the two PriceParts
        // paddings share a type and many neighbours are Booleans, so a swap would still compile.
        buttons.BatteryButtonWithPrices(
            title,
            stampsData,
            quantityAvailable,
            priceAmount,
            hasDiscount,
            isLoyaltyPrice,
            oldPriceAmount,
            isCompact,
            modifier,
            onLeftClick,
            onRightLongClick,
            titlePadding,
            qtyPadding,
            isVerticalOrientation,
            awaitingCheckOnShelf,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags1),
        )
    }
}
