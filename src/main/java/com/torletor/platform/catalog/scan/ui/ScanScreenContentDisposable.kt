/*
 * Disposal result for a DisposableEffect: when the effect leaves composition or its keys change,
 * the barcode camera view is paused.
 */
package com.torletor.platform.catalog.scan.ui

import androidx.compose.runtime.DisposableEffectResult
import com.journeyapps.barcodescanner.CompoundBarcodeView

internal class ScanScreenContentDisposable(
    private val compoundBarcodeView: CompoundBarcodeView,
) : DisposableEffectResult {

    override fun dispose() {
        compoundBarcodeView.barcodeView.pause()
    }
}
