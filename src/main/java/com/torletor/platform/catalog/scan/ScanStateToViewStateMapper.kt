package com.torletor.platform.catalog.scan

import com.torletor.platform.catalog.scan.mvi.ScanState

class ScanStateToViewStateMapper : (ScanState) -> ScanViewState {

    override fun invoke(state: ScanState): ScanViewState {
        return ScanViewState(
            isLoading = state.isLoading,
            isScannerEnabled = state.isScannerEnabled,
            isCameraPermissionDenied = state.isCameraPermissionGranted == false,
            flashlightEnabled = state.flashlightEnabled,
            searchText = state.searchText,
            searchForceUpdateCounter = state.searchForceUpdateCounter,
            isContentBlocked = state.isContentBlocked
        )
    }
}
