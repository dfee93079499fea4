/*
 * Restart body that calls the receiver's SecondaryBatteryButtonsWithPrices again with the
 * arguments captured when it was built. It reuses the stored changedFlags rather than the flags
 * given to invoke. The suppression at the top covers the whole file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class BatteryButtonsSecondaryLambda(
    private val receiver: BatteryButtons,
    private val modifier: Modifier,
    private val infoIcon: BatteryButtons.BatteryState.Secondary.InfoIcon,
    private val stampsData: VerticalProductPreviewData.StampsData,
    private val listeners: BatteryButtons.BlockedForSaleBatteryListeners,
    private val text: String,
    private val withVatMark: Boolean,
    private val small: Boolean,
    private val useContainerColor: Boolean,
    private val useFixedWidth: Boolean,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The changed argument is not read; only the captured changedFlags reach the composable call.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        val call: @Composable () -> Unit = {
            with(receiver) {
                // Arguments are positional, so their order must match the nine parameters of
                // SecondaryBatteryButtonsWithPrices exactly.
                SecondaryBatteryButtonsWithPrices(
                    modifier,
                    infoIcon,
                    stampsData,
                    listeners,
                    text,
                    withVatMark,
                    small,
                    useContainerColor,
                    useFixedWidth,
                )
            }
        }
        // Or-ing 1 sets the lowest changed bit, which forces the call to recompose rather than
        // skip. For example, changedFlags 6 becomes 7 before updateChangedFlags adjusts it for the
        // composer.
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, updateChangedFlags(changedFlags or 1))
    }
}
