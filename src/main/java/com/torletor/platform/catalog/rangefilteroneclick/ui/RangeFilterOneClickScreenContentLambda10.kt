/*
 * Done handler for the sheet: it ends text editing first and then tells the view model that the
 * user finished.
 */
package com.torletor.platform.catalog.rangefilteroneclick.ui

import androidx.compose.ui.focus.FocusManager
import com.torletor.platform.catalog.rangefilteroneclick.RangeFilterOneClickViewModel
import com.torletor.platform.catalog.rangefilteroneclick.intent.RangeFilterOneClickIntent

class RangeFilterOneClickScreenContentLambda10(
    private val manager: FocusManager,
    private val model: RangeFilterOneClickViewModel,
) : () -> Unit {
    override fun invoke() {
        // Forced clear, so the focused field loses focus even if it would otherwise keep it,
        // before Done reaches the model.
        manager.clearFocus(true)
        model.accept(RangeFilterOneClickIntent.Done)
    }
}
