/*
 * Applies search-field effects to the scan state: typing or clearing pauses the scanner, and
 * finishing input turns it back on.
 */
package com.torletor.platform.catalog.scan.mvi.reducer

import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.platform.catalog.scan.mvi.ScanState

object SearchReducer : (ScanEffect.Search, ScanState) -> ScanState {
    override fun invoke(effect: ScanEffect.Search, state: ScanState): ScanState = when (effect) {
        // The counter bump makes the new state differ even when searchText was already empty.
        ScanEffect.Search.Clear -> state.copy(
            isScannerEnabled = false,
            searchText = "",
            searchForceUpdateCounter = state.searchForceUpdateCounter + 1
        )
        is ScanEffect.Search.SearchInput -> state.copy(
            isScannerEnabled = false,
            searchText = effect.newText
        )
        ScanEffect.Search.EnterDone -> state.copy(
            isScannerEnabled = true
        )
    }
}
