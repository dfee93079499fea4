/*
 * Defers a call to BatteryButtons.SecondaryBatteryButton until the instance is invoked as
 * composable content.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SecondaryBatteryButtonCall(
    private val buttons: BatteryButtons,
    private val modifier: Modifier,
    private val secondary: BatteryButtons.BatteryState.Secondary,
    private val painters: BatteryButtons.Painters,
    private val function: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The click function is passed third and painters fourth, unlike the constructor order.
        buttons.SecondaryBatteryButton(modifier, secondary, function, painters)
    }
}
