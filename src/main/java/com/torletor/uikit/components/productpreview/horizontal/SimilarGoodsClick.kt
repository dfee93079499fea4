/*
 * Binds a fixed text to the similar-goods listener as a no-argument callback that calls onClick
 * with that text.
 */
package com.torletor.uikit.components.productpreview.horizontal

import com.torletor.uikit.components.BatteryButtons

internal class SimilarGoodsClick(
    private val listener: BatteryButtons.SimilarGoodsButtonListener,
    private val text: String
) : () -> Unit {

    override fun invoke() {
        listener.onClick(text)
    }
}
