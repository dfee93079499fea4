/*
 * Computes the next ScanState for any ScanEffect. Camera, navigation, search and error effects are
 * passed to their own reducer objects, and barcode and scan-source effects are applied here. A
 * scratch-card barcode also fills searchText and bumps searchForceUpdateCounter, so scanning the
 * same code twice still yields a changed state.
 */
package com.torletor.platform.catalog.scan.mvi.reducer

import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.platform.catalog.scan.mvi.ScanState

class ScanReducer : (ScanEffect, ScanState) -> ScanState {
    override fun invoke(effect: ScanEffect, state: ScanState): ScanState = when (effect) {
        // Init, Idle and FoundBarcode return the incoming state unchanged.
        ScanEffect.Init,
        ScanEffect.Idle,
        is ScanEffect.FoundBarcode -> state
        ScanEffect.ScanAllow -> state.copy(
            isScannerEnabled = true
        )
        is ScanEffect.Camera -> CameraReducer(effect, state)
        is ScanEffect.Navigation -> NavigationReducer(effect, state)
        is ScanEffect.Search -> SearchReducer(effect, state)
        is ScanEffect.ErrorHandle -> ErrorReducer(effect, state)
        is ScanEffect.ScratchCardBarcode -> state.copy(
            isLoading = true,
            isScannerEnabled = false,
            searchText = effect.barcode,
            searchForceUpdateCounter = state.searchForceUpdateCounter + 1,
            isContentBlocked = true
        )
        is ScanEffect.SkuBarcode -> state.copy(
            isLoading = true,
            isScannerEnabled = false
        )
        is ScanEffect.SetScanSource -> state.copy(
            scanSource = effect.scanSource
        )
    }
}
