/*
 * Stores the arguments for a Battery call and replays them when the composable lambda runs. These
 * are the primary battery state, seven click actions, a value-change callback, three flags and the
 * text.
 */
package com.torletor.platform.goods.common.content

import androidx.compose.runtime.Composable
import com.torletor.uikit.components.BatteryButtons

class StickyBottomButtonsLambda15(
    private val primary: BatteryButtons.BatteryState.Primary,
    private val onAction1: () -> Unit,
    private val onAction2: () -> Unit,
    private val onAction3: () -> Unit,
    private val onAction4: () -> Unit,
    private val flag6: Boolean,
    private val text: String,
    private val onAction5: () -> Unit,
    private val onAction6: () -> Unit,
    private val onValueChange: (String) -> Unit,
    private val flag11: Boolean,
    private val flag12: Boolean,
    private val onAction7: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Order must match Battery's parameters, because adjacent Booleans or () -> Unit values
        // can be swapped without a compile error.
        Battery(primary, onAction1, onAction2, onAction3, onAction4, flag6, text, onAction5, onAction6, onValueChange, flag11, flag12, onAction7)
    }
}
