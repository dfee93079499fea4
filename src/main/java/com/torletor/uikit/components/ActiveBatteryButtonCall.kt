/*
 * Captures every argument of BatteryButtons.ActiveBatteryButton in a value object and replays
 * them, in the same positional order, whenever the instance is invoked as a composable lambda.
 * Because it implements @Composable () -> Unit, an instance can be handed to any slot that takes
 * composable content, and each recomposition renders with the values fixed at construction.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class ActiveBatteryButtonCall(
    private val buttons: BatteryButtons,
    private val title: String,
    private val subtitle: String,
    private val caption: String,
    private val enabled: Boolean,
    private val parts: BatteryButtons.PriceParts,
    private val selected: Boolean,
    private val loading: Boolean,
    private val onClick: () -> Unit,
    private val onLongClick: () -> Unit,
    private val modifier: Modifier,
    private val painters: BatteryButtons.Painters,
    private val stamps: VerticalProductPreviewData.StampsData?,
    private val hasStamps: Boolean,
    private val onStampsClick: () -> Unit,
    private val onPositionReport: ((Offset, IntSize, String, String) -> Unit)?,
    private val flag: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are positional, so the constructor order must match ActiveBatteryButton's
        // parameter order; swapping two same-typed Strings or Booleans would still compile.
        buttons.ActiveBatteryButton(
            title,
            subtitle,
            caption,
            enabled,
            parts,
            selected,
            loading,
            onClick,
            onLongClick,
            modifier,
            painters,
            stamps,
            hasStamps,
            onStampsClick,
            onPositionReport,
            flag,
        )
    }
}
