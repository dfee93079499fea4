/*
 * Restart callback for ModalBottomSheetValueLaunchedEffect: each invoke with a composer runs that
 * composable again with the captured sheet state, view state, focus manager, both callbacks and
 * mutable state.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.focus.FocusManager
import com.torletor.platform.cart.finish.BottomSheetFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

internal class BottomSheetContentLambda14(
    private val sheetState: ModalBottomSheetState,
    private val viewState: BottomSheetFinishViewState,
    private val focusManager: FocusManager,
    private val function: () -> Unit,
    private val function1: (CartFinishEffect) -> Unit,
    private val state: MutableState<*>,
    private val changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, int: Int) {
        // The passed int is not used; the flags come from the captured changed value with bit 0
        // set, passed through updateChangedFlags.
        ModalBottomSheetValueLaunchedEffect(
            sheetState,
            viewState,
            focusManager,
            function,
            function1,
            state,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
