/*
 * Renders the bottom sheet body inside a top-start aligned Box. BottomSheetContent gets only the
 * bottom-sheet part of the view state, plus the coroutine scope, focus manager and close callback.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusManager
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class CartFinishSheetContent(
    private val viewState: CartFinishViewState,
    private val onAction: (CartFinishEffect) -> Unit,
    private val scope: CoroutineScope,
    private val focusManager: FocusManager,
    private val onClose: () -> Unit,
) {

    @Composable
    operator fun invoke(state: ModalBottomSheetState) {
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            BottomSheetContent(
                state = viewState.bottomSheetViewState,
                onEffect = onAction,
                scope = scope,
                focusManager = focusManager,
                keyboardHide = onClose,
                bottomSheetState = state,
            )
        }
    }
}
