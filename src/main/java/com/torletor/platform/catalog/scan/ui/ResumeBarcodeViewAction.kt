/*
 * Body for a DisposableEffect that resumes the scanner's barcode view when the effect starts and
 * pauses it when the effect leaves composition.
 */
package com.torletor.platform.catalog.scan.ui

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.DisposableEffectResult
import com.journeyapps.barcodescanner.CompoundBarcodeView

internal class ResumeBarcodeViewAction(private val view: CompoundBarcodeView) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        view.barcodeView.resume()
        return scope.onDispose { view.barcodeView.pause() }
    }

}
