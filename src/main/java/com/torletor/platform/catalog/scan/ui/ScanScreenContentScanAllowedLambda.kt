/*
 * Copies the scanner-enabled flag from the current view state into the view model's isScanAllowed
 * when invoked.
 */
package com.torletor.platform.catalog.scan.ui

import androidx.compose.runtime.MutableState
import com.torletor.platform.catalog.scan.ScanViewModel
import com.torletor.platform.catalog.scan.ScanViewState

internal class ScanScreenContentScanAllowedLambda(
    private val viewModel: ScanViewModel,
    private val viewState: MutableState<ScanViewState>,
) {

    /**
     * Marked suspend so it can serve as a coroutine block, though it never suspends;
     * viewState.value is read at call time.
     */
    suspend operator fun invoke() {
        viewModel.isScanAllowed = viewState.value.isScannerEnabled
    }
}
