/*
 * Back-press handler for the sheet.
 */
package com.torletor.platform.catalog.rangefilteroneclick.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.torletor.platform.catalog.rangefilteroneclick.RangeFilterOneClickViewModel
import com.torletor.platform.catalog.rangefilteroneclick.intent.RangeFilterOneClickIntent

class RangeFilterOneClickScreenContentLambda2(
    private val manager: FocusManager,
    private val model: RangeFilterOneClickViewModel,
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // When the shared flag is set, back only releases focus and the sheet stays open;
        // otherwise it sends Close. For example, a true flag clears focus and a false flag closes.
        if (state.value) {
            manager.clearFocus(false)
        } else {
            model.accept(RangeFilterOneClickIntent.Close)
        }
    }
}
