package com.torletor.platform.catalog.scan.ui

import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.torletor.platform.catalog.scan.ScanViewModel
import com.torletor.platform.catalog.scan.mvi.ScanEffect

/**
 * Колбек сканера штрихкодов, передающий обнаруженный результат во вью-модель.
 */
internal class FoundBarcodeCallback(private val model: ScanViewModel) : BarcodeCallback {

    /**
     * Метод репортит об обнаруженном коде на уровень [model] и выключает дальнейшую обработку
     * флагом [ScanViewModel.isScanAllowed].
     */
    override fun barcodeResult(result: BarcodeResult) {
        // Only a result that arrives while isScanAllowed is true is reported. If the result text
        // is null, nothing happens and the flag stays true.
        model
            .takeIf { it.isScanAllowed }
            ?.let { result.result.text }
            ?.let {
                // The flag is cleared before the effect, so every later result is ignored until
                // the flag is set again.
                model.isScanAllowed = false
                model.effect(ScanEffect.FoundBarcode(it))
            }
    }

}
