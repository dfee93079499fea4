/*
 * A click callback that hides a modal bottom sheet by launching the suspending hide call in the
 * given coroutine scope.
 */
package com.torletor.platform.main.home.content

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BottomSheetCloseClick(
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        // hide() suspends while the sheet animates, so invoke returns at once and does not wait
        // for it.
        scope.launch { sheetState.hide() }
    }
}
