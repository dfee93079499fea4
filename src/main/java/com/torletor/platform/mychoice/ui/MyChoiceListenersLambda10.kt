/*
 * Builds the listener set for the wares battery buttons of one product preview. Its three
 * callbacks all capture the same effects and the same preview data.
 */
package com.torletor.platform.mychoice.ui

import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class MyChoiceListenersLambda10(private val effects: MyChoiceUiEffects) :
    (VerticalProductPreviewData) -> BatteryButtons.WaresBatteryListeners {
    override fun invoke(data: VerticalProductPreviewData): BatteryButtons.WaresBatteryListeners {
        // Passes the decrease, increase and add-to-cart callbacks (Lambda26, 27 and 28) in that
        // order. The constructor's parameter order decides which button gets which callback.
        return BatteryButtons.WaresBatteryListeners(MyChoiceListenersLambda26(
            effects, data
        ), MyChoiceListenersLambda27(effects, data),
            MyChoiceListenersLambda28(effects, data)
        )
    }
}
