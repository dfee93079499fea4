/*
 * Click callback that passes its stored text to the custom quantity listener.
 */
package com.torletor.uikit.components

private class CustomQtyClick(
    private val listener: BatteryButtons.CustomQtyButtonListener,
    private val text: String,
) : () -> Unit {
    override fun invoke() {
        listener.onClick(text)
    }
}
