/*
 * Converts ScanState into the ScanViewState the screen renders, copying most fields one to one.
 */
package com.torletor.platform.catalog.scan

import com.torletor.platform.catalog.scan.mvi.ScanState

class ScanStateToViewStateMapper : (ScanState) -> ScanViewState {

    override fun invoke(state: ScanState): ScanViewState {
        // The permission layout shows only when isCameraPermissionGranted is false; if that field
        // is nullable, null keeps the layout hidden.
        return ScanViewState(
            isLoading = state.isLoading,
            isScannerEnabled = state.isScannerEnabled,
            isPermissionLayoutVisible = state.isCameraPermissionGranted == false,
            flashlightEnable = state.flashlightEnabled,
            searchText = state.searchText,
            searchForceUpdateCounter = state.searchForceUpdateCounter,
            isContentBlocked = state.isContentBlocked
        )
    }
}
