/*
 * Builds the out-of-stock battery listeners for one product preview, wrapping a single callback
 * that opens related goods for that preview.
 */
package com.torletor.platform.mychoice.ui

import android.content.Context
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class MyChoiceListenersLambda11(private val effects: MyChoiceUiEffects, private val context: Context) :
    (VerticalProductPreviewData) -> BatteryButtons.OutOfStockBatteryListeners {
    override fun invoke(data: VerticalProductPreviewData): BatteryButtons.OutOfStockBatteryListeners {
        // The context is passed through, so the string resource is read when the callback runs,
        // not when the listeners are built.
        return BatteryButtons.OutOfStockBatteryListeners(MyChoiceListenersLambda29(effects, context, data))
    }
}
