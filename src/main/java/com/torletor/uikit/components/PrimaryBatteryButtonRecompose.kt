/*
 * Replays one PrimaryBatteryButton call with seventeen captured arguments. Instead of calling the
 * method directly, invoke wraps it in a composable lambda and runs that lambda with the given
 * Composer and forced flags. The file-level suppression turns off Kotlin's visibility errors for
 * this whole file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

// Calls PrimaryBatteryButton again when its recompose scope restarts.
class PrimaryBatteryButtonRecompose(
    val buttons: BatteryButtons,
    val modifier: Modifier,
    val primary: BatteryButtons.BatteryState.Primary,
    val waresDialogListeners: BatteryButtons.WaresBatteryListeners,
    val data: VerticalProductPreviewData.StampsData,
    val painters: BatteryButtons.Painters,
    val shouldSelectQty: Boolean?,
    val adultDialogListeners: BatteryButtons.AdultBatteryListeners,
    val noLoyaltyCard: Boolean,
    val fakeDoorCardMode: Boolean,
    val ean: String,
    val onlyPickupDialogListeners: BatteryButtons.OnlyPickupBatteryListeners,
    val fakeQtyArea: Boolean?,
    val selectQtyOnPickupOnly: Boolean,
    val fakeDoorDialogListeners: BatteryButtons.FakeDoorBatteryListeners,
    val customQtyButtonListener: BatteryButtons.CustomQtyButtonListener,
    val comparisonPricesProvider: Function4<String, Dp, Dp, Painter, Unit>?,
    val awaitingCheckOnShelf: Boolean,
    val changedFlags: Int,
    val changedFlags1: Int,
    val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // PrimaryBatteryButton is called with buttons as receiver through with. The lambda
        // captures the stored fields and reads them only when it runs.
        val call: @Composable () -> Unit = { with(buttons) { PrimaryBatteryButton(modifier, primary, waresDialogListeners, data, painters, shouldSelectQty, adultDialogListeners, noLoyaltyCard, fakeDoorCardMode, ean, onlyPickupDialogListeners, fakeQtyArea, selectQtyOnPickupOnly, fakeDoorDialogListeners, customQtyButtonListener, comparisonPricesProvider, awaitingCheckOnShelf) } }
        // At runtime a parameterless composable lambda takes a Composer and a changed Int, so this
        // cast lets it be called directly with the composer and the flags with bit 0 set.
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, updateChangedFlags(changedFlags or 1))
    }
}
