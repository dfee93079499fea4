package com.torletor.platform.catalog.scan.mvi.reducer

import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.platform.catalog.scan.mvi.ScanState

object NavigationReducer : (ScanEffect.Navigation, ScanState) -> ScanState {
    override fun invoke(effect: ScanEffect.Navigation, state: ScanState): ScanState = when (effect) {
        is ScanEffect.Navigation.ScreenResumed -> state.copy(
            isScannerEnabled = true
        )
        ScanEffect.Navigation.AppSettingsOpened -> state.copy(
            appSettingsOpened = true
        )
        // Ends the loading started by a barcode effect and turns scanning back on, since those
        // effects set isScannerEnabled to false.
        ScanEffect.Navigation.ProductDetailsOpened -> state.copy(
            isLoading = false,
            isScannerEnabled = true
        )
        // Clears the flag set by AppSettingsOpened.
        ScanEffect.Navigation.SettingsCheckFinished -> state.copy(
            appSettingsOpened = false
        )
        ScanEffect.Navigation.Back -> state
    }
}
