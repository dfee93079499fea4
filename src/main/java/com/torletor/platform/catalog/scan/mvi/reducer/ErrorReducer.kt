/*
 * Folds error effects into the scan state: a general error clears the loading, blocked-content and
 * not-found flags, while a not-found result raises only its own flag.
 */
package com.torletor.platform.catalog.scan.mvi.reducer

import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.platform.catalog.scan.mvi.ScanState

object ErrorReducer : (ScanEffect.ErrorHandle, ScanState) -> ScanState {
    override fun invoke(effect: ScanEffect.ErrorHandle, state: ScanState): ScanState = when (effect) {
        is ScanEffect.ErrorHandle.Error -> state.copy(
            isLoading = false,
            isContentBlocked = false,
            isGoodsNotFound = false
        )
        ScanEffect.ErrorHandle.ErrorShown -> state
        // Unlike Error, this leaves isLoading and isContentBlocked as they were.
        ScanEffect.ErrorHandle.GoodNotFound -> state.copy(
            isGoodsNotFound = true
        )
    }
}
