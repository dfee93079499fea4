/*
 * Close handler that hides the software keyboard when a controller is present, then sends the
 * Close intent.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torletor.platform.catalog.filtersoneclick.intent.FiltersOneClickIntent

private class CloseClickAction(
    private val controller: SoftwareKeyboardController?,
    private val onEvent: (FiltersOneClickIntent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // With a null controller, hiding is skipped but Close is still sent.
        controller?.hide()
        onEvent(FiltersOneClickIntent.Close)
    }
}
