/*
 * Click callback that passes the preview data's goodsId to onClick of the blocked-for-sale battery
 * listeners.
 */
package com.torletor.uikit.components.productpreview

import com.torletor.uikit.components.BatteryButtons

@Suppress("FunctionNaming", "LambdaParameterNaming")
class SmallestVerticalProductPreviewLambda4(
    private val listeners: BatteryButtons.BlockedForSaleBatteryListeners,
    private val data: VerticalProductPreviewData,
) : Function0<Unit> {
    override fun invoke() {
        listeners.onClick(data.goodsId)
    }
}
