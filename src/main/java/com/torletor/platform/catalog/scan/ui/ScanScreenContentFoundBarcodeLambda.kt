/*
 * Submits the typed search text as a found barcode: hides the keyboard when a controller exists,
 * then sends ScanEffect.FoundBarcode to the view model.
 */
package com.torletor.platform.catalog.scan.ui

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torletor.platform.catalog.scan.ScanViewModel
import com.torletor.platform.catalog.scan.ScanViewState
import com.torletor.platform.catalog.scan.mvi.ScanEffect

internal class ScanScreenContentFoundBarcodeLambda(
    private val controller: SoftwareKeyboardController?,
    private val model: ScanViewModel,
    private val state: ScanViewState,
) {

    operator fun invoke() {
        controller?.hide()
        // The text comes from the state captured at construction, so an instance built before the
        // latest edit sends the older text.
        model.effect(ScanEffect.FoundBarcode(state.searchText))
    }
}
