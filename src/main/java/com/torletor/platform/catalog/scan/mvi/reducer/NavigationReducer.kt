package com.torletor.platform.catalog.scan.mvi.reducer

import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.platform.catalog.scan.mvi.ScanState

object NavigationReducer : (ScanEffect.Navigation, ScanState) -> ScanState {
    override fun invoke(effect: ScanEffect.Navigation, state: ScanState): ScanState = when (effect) {
        is ScanEffect.Navigation.ScreenResumed -> state.copy(
            isActive = true
        )
        ScanEffect.Navigation.AppSettingsOpened -> state.copy(
            isAppSettingsOpened = true
        )
        // Ends the loading started by a barcode effect and turns scanning back on, since those
        // effects set isActive to false.
        ScanEffect.Navigation.ProductDetailsOpened -> state.copy(
            isLoading = false,
            isActive = true
        )
        // Clears the flag set by AppSettingsOpened.
        ScanEffect.Navigation.SettingsCheckFinished -> state.copy(
            isAppSettingsOpened = false
        )
        ScanEffect.Navigation.Back -> state
    }
}
