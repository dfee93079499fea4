/*
 * Chooses the click action from the secondary battery state. InfoIcon runs onAction1, and every
 * other Secondary variant runs onAction2.
 */
package com.torletor.platform.goods.common.content

import com.torletor.uikit.components.BatteryButtons

class StickyBottomButtonsLambda16(
    private val secondary: BatteryButtons.BatteryState.Secondary,
    private val onAction1: () -> Unit,
    private val onAction2: () -> Unit
) : () -> Unit {

    override fun invoke() {
        when (secondary) {
            is BatteryButtons.BatteryState.Secondary.InfoIcon -> onAction1()
            else -> onAction2()
        }
    }
}
