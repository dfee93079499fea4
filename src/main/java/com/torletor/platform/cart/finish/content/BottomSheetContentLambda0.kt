/*
 * Wraps a close action as a no-argument callback: each invoke starts a coroutine in the stored
 * scope that calls BottomSheetContentOnCloseClick with the close-reason state, focus manager,
 * callback and sheet state.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.torletor.platform.cart.entity.analytics.ClosedBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BottomSheetContentLambda0(
    private val scope: CoroutineScope,
    private val state: MutableState<ClosedBy>,
    private val focusManager: FocusManager,
    private val function: () -> Unit,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {

    override fun invoke() {
        // invoke returns at once and does not wait for this coroutine to finish.
        scope.launch {
            BottomSheetContentOnCloseClick(state, focusManager, function, sheetState)
        }

    }
}
