/*
 * Re-invokes HorizontalProductPreview with the exact arguments of an earlier call, acting as the
 * (Composer, Int) -> Unit that Compose calls to restart that composable. The eighteen constructor
 * values are kept as fields. Fifteen of them go back as ordinary parameters, and changed, changed1
 * and defaults become the trailing masks after the composer.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.torletor.uikit.components.BatteryButtons

class HorizontalProductPreviewKtExternalSyntheticLambda1(
    val modifier: Modifier,
    val data: HorizontalProductPreviewData,
    val waresBatteryListeners: BatteryButtons.WaresBatteryListeners,
    val outOfStockBatteryListeners: BatteryButtons.OutOfStockBatteryListeners,
    val onClick: (String) -> Unit,
    val onSecondaryClick: (String) -> Unit,
    val onLikeChange: ((String, Boolean) -> Unit)?,
    val firstOption: Boolean,
    val adultBatteryListeners: BatteryButtons.AdultBatteryListeners,
    val secondOption: Boolean,
    val thirdOption: Boolean,
    val fourthOption: Boolean,
    val fifthOption: Boolean,
    val similarGoodsButtonListener: BatteryButtons.SimilarGoodsButtonListener,
    val customQtyButtonListener: BatteryButtons.CustomQtyButtonListener,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : (Composer, Int) -> Unit {

    // Restarts the composable with the captured arguments
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The first mask gets its lowest bit set before adjustment, which Compose treats as a
        // forced recomposition. The second mask is only adjusted.
        val updatedChanged = updateChangedFlags(changed or 1)
        val updatedChanged1 = updateChangedFlags(changed1)
        // Arguments must stay in HorizontalProductPreview's parameter order, and defaults is
        // passed through untouched.
        HorizontalProductPreview(
            modifier, data, waresBatteryListeners, outOfStockBatteryListeners, onClick, onSecondaryClick,
            onLikeChange, firstOption, adultBatteryListeners, secondOption, thirdOption, fourthOption, fifthOption,
            similarGoodsButtonListener, customQtyButtonListener, composer, updatedChanged, updatedChanged1, defaults
        )
    }
}
