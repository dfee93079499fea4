/*
 * Replays one PriceWithStampsNewUi call with the captured stamps data, optional quantity text,
 * recommendation flag and quantity padding.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

// Calls PriceWithStampsNewUi again when its recompose scope restarts.
class PriceWithStampsNewUiRecompose(
    val buttons: BatteryButtons,
    val stampsData: VerticalProductPreviewData.StampsData,
    val quantityAvailable: String?,
    val isRecommended: Boolean,
    val qtyPadding: BatteryButtons.PriceParts,
    val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // quantityAvailable is nullable and passed through untouched. The saved flags get bit 0,
        // so the call recomposes even when no argument changed.
        buttons.PriceWithStampsNewUi(
            stampsData,
            quantityAvailable,
            isRecommended,
            qtyPadding,
            composer,
            updateChangedFlags(changedFlags or 1),
        )
    }
}
