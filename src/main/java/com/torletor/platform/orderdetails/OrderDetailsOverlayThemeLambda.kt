/*
 * Composable body that receives the modal sheet state, records whether it changed, and wraps the
 * bottom-sheet overlay box in UIKitTheme. The view state, effect callback and progress switch come
 * from MutableState holders and are read only when the body runs. A fresh overlay box lambda is
 * built from those values on each run.
 */
package com.torletor.platform.orderdetails

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.focus.FocusRequester
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.uikit.UIKitTheme
import kotlinx.coroutines.CoroutineScope

class OrderDetailsOverlayThemeLambda(
    val stateDelegate: MutableState<OrderDetailsViewState>,
    val uiEffectDelegate: MutableState<Function1<OrderDetailsEffect, Unit>>,
    val switchProgressDelegate: MutableState<Function0<Unit>>,
    val focusRequester: FocusRequester,
    val coroutineScope: CoroutineScope
) : Function3<ModalBottomSheetState, Composer, Int, Unit> {

    override fun invoke(modalSheetState: ModalBottomSheetState, composer: Composer, changed: Int) {
        var i = changed
        // When the incoming flags carry no verdict for the sheet state, the composer is asked.
        // changed compares by equality when bit 8 is clear, and changedInstance compares by
        // identity otherwise. The result sets 4 for changed or 2 for unchanged.
        if ((i and 6) == 0) {
            val sheetChanged = if ((i and 8) == 0) composer.changed(modalSheetState) else composer.changedInstance(modalSheetState)
            i = i or if (sheetChanged) 4 else 2
        }
        if (composer.shouldExecute((i and 0x13) != 18, i and 1)) {
            // The holders are read inside the composable body, so these reads are tracked and a
            // later write to any of them recomposes this scope.
            val state = stateDelegate.value
            val uiEffect = uiEffectDelegate.value
            val switchProgress = switchProgressDelegate.value
            UIKitTheme(false, rememberComposableLambda(1433361205, BottomSheetOverlayBoxLambda(state, uiEffect, focusRequester, modalSheetState, switchProgress, coroutineScope), composer), composer, 48)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
