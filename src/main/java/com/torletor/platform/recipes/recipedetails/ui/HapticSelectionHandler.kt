/*
 * Selection callback that plays haptic feedback on the view first, then forwards the selected
 * index to onSelected.
 */
package com.torletor.platform.recipes.recipedetails.ui

import android.view.View
import com.torletor.uikit.extensions.performHaptic

class HapticSelectionHandler(
    private val view: View,
    private val onSelected: (Int) -> Unit,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        view.performHaptic()
        onSelected(index)
    }
}
