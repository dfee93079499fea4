/*
 * Handles back navigation by hiding the software keyboard if a controller exists, then sending
 * FilterParametersIntent.Back.
 */
package com.torletor.platform.catalog.filterparameters.ui

import androidx.compose.ui.platform.SoftwareKeyboardController

import com.torletor.platform.catalog.filterparameters.intent.FilterParametersIntent

internal class BackHandler(
    private val keyboardController: SoftwareKeyboardController?,
    private val onIntent: (FilterParametersIntent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // A null controller skips hiding, but the Back intent is still sent.
        keyboardController?.hide()
        onIntent(FilterParametersIntent.Back)
    }
}
