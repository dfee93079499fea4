/*
 * Click callback that passes the captured string value to the listener's onClick on every
 * invocation.
 */
package com.torletor.uikit.components.productpreview.horizontal

import com.torletor.uikit.components.BatteryButtons

private class SimilarGoodsClickLambda(
    private val listener: BatteryButtons.SimilarGoodsButtonListener,
    private val value: String,
) : Function0<Unit> {
    override fun invoke() {
        listener.onClick(value)
    }
}
