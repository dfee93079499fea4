/*
 * Checkbox change handler that ignores the new checked value: it hides the software keyboard, then
 * sends a ValueClicked intent carrying the id of the captured checkbox state.
 */
package com.torletor.platform.catalog.filterparameters.ui

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torletor.platform.catalog.filterparameters.intent.FilterParametersIntent
import com.torletor.platform.catalog.filters.common.viewstate.CheckboxViewState

/**
 * Hides the keyboard and reports a click on the checkbox value.
 */
internal class FilterParametersScreenContentLambda0(
    private val controller: SoftwareKeyboardController?,
    private val function: (FilterParametersIntent) -> Unit,
    private val state: CheckboxViewState
): Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        // With a null controller the hide step is skipped, and the intent is still sent.
        controller?.hide()
        function(FilterParametersIntent.ValueClicked(state.id))
    }
}
