/*
 * Index-selection handler that calls onChange with the new index and the label, then calls
 * performHaptic on the view.
 */
package com.torletor.uikit.components.productpreview.dynamicheight

import android.view.View
import com.torletor.uikit.extensions.performHaptic

internal class DynamicHeightListingProductPreviewLambda6(
    private val selected: Int,
    private val onChange: (Int, String) -> Unit,
    private val label: String,
    private val view: View
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        // Choosing the index that is already selected (selected 2, index 2) neither calls onChange
        // nor calls performHaptic.
        if (selected != index) {
            onChange.invoke(index, label)
            this.view.performHaptic()
        }
    }
}
