/*
 * Classifies each found barcode by its length into a scratch-card effect or an SKU effect.
 * mapLatest drops an unfinished mapping when a newer barcode arrives.
 */
package com.torletor.platform.catalog.scan.mvi.middleware

import com.torletor.platform.catalog.scan.mvi.ScanEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

class FoundBarcodeMiddleware : (Flow<ScanEffect>, Flow<ScanEffect>) -> Flow<ScanEffect> {

    override fun invoke(
        actions: Flow<ScanEffect>,
        states: Flow<ScanEffect>
    ): Flow<ScanEffect> {
        return actions.filterIsInstance<ScanEffect.FoundBarcode>()
            .mapLatest { effect ->
                val barcode = effect.barcode
                // Only an exact length of 21 counts as a scratch card. For example, a 13-character
                // or 22-character code becomes an SkuBarcode.
                if (barcode.length == CARD_BARCODE_SIZE)
                    ScanEffect.ScratchCardBarcode(barcode)
                else
                    ScanEffect.SkuBarcode(barcode)
            }
    }

    companion object {
        private const val CARD_BARCODE_SIZE = 21
    }

}
