/*
 * Routes a product card click by its code: adult goods that are not yet confirmed go to
 * onAdultClick, and all other goods go to onClick.
 */
package com.torletor.uikit.components.productpreview.dynamicheight

import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class DynamicHeightListingProductPreviewLambda0(
    private val data: VerticalProductPreviewData,
    private val code: String,
    private val onAdultClick: (String) -> Unit,
    private val onClick: (String) -> Unit,
    private val isConfirmed: Boolean,
) : () -> Unit {

    override fun invoke() {
        // An empty code fires neither callback, so the click is ignored.
        if (code.isNotEmpty()) {
            if (data.isAdult && !isConfirmed) {
                onAdultClick(code)
            } else {
                onClick(code)
            }
        }
    }
}
