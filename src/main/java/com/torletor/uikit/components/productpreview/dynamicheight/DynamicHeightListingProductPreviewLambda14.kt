/*
 * Click handler that forwards the captured product code to the similar-goods listener's onClick on
 * every invocation.
 */
package com.torletor.uikit.components.productpreview.dynamicheight

import com.torletor.uikit.components.BatteryButtons

internal class DynamicHeightListingProductPreviewLambda14(
    private val listener: BatteryButtons.SimilarGoodsButtonListener,
    private val code: String,
) : () -> Unit {

    override fun invoke() {
        listener.onClick(code)
    }
}
