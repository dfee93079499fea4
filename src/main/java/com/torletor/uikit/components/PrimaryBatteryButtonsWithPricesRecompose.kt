/*
 * Replays one PrimaryBatteryButtonsWithPrices call with twenty-two captured arguments and three
 * saved flag words. Each invoke passes the fields back in declaration order with the given
 * Composer and ignores the changed argument it receives.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

// Calls PrimaryBatteryButtonsWithPrices again when its recompose scope restarts.
class PrimaryBatteryButtonsWithPricesRecompose(
    val buttons: BatteryButtons,
    val modifier: Modifier,
    val primary: BatteryButtons.BatteryState.Primary,
    val stampsData: VerticalProductPreviewData.StampsData,
    val waresDialogListeners: BatteryButtons.WaresBatteryListeners,
    val painters: BatteryButtons.Painters,
    val adultDialogListeners: BatteryButtons.AdultBatteryListeners,
    val shouldSelectQty: Boolean,
    val ean: String,
    val awaitingCheckOnShelf: Boolean,
    val canAddSelectedQty: Boolean,
    val selectQtyOnPickupOnly: Boolean,
    val compactActiveButton: Boolean,
    val selectQtyOnDeliveryOnly: Boolean,
    val noLoyaltyCard: Boolean,
    val onlyPickupDialogListeners: BatteryButtons.OnlyPickupBatteryListeners,
    val moreThanOneItemAtShelfPoint: Boolean,
    val onlyDeliveryDialogListeners: BatteryButtons.OnlyDeliveryBatteryListeners,
    val quantityAvailable: Long,
    val fakeDoorCardMode: Boolean,
    val fakeDoorDialogListeners: BatteryButtons.FakeDoorBatteryListeners,
    val customQtyButtonListener: BatteryButtons.CustomQtyButtonListener,
    val comparisonPricesProvider: Function4<String, Dp, Dp, Painter, Unit>?,
    val changedFlags: Int,
    val changedFlags1: Int,
    val changedFlags2: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The object holds nothing but its captured values, so it can be invoked any number of times,
     * and each run sees the arguments as they were at construction.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Three flag words are passed because one changed Int holds bits for only a limited number
        // of parameters under Compose's convention. Only the first word carries the force bit.
        // Many adjacent arguments are Booleans or listener types, so this order must follow the
        // callee's parameter list exactly, since a swap among Booleans would still compile.
        buttons.PrimaryBatteryButtonsWithPrices(
            modifier,
            primary,
            stampsData,
            waresDialogListeners,
            painters,
            adultDialogListeners,
            shouldSelectQty,
            ean,
            awaitingCheckOnShelf,
            canAddSelectedQty,
            selectQtyOnPickupOnly,
            compactActiveButton,
            selectQtyOnDeliveryOnly,
            noLoyaltyCard,
            onlyPickupDialogListeners,
            moreThanOneItemAtShelfPoint,
            onlyDeliveryDialogListeners,
            quantityAvailable,
            fakeDoorCardMode,
            fakeDoorDialogListeners,
            customQtyButtonListener,
            comparisonPricesProvider,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags1),
            updateChangedFlags(changedFlags2),
        )
    }
}
