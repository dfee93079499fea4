/*
 * Packages a call to BottomSheetContent as a lambda the Compose runtime can invoke with a
 * Composer, so the sheet content can be drawn again later. The constructor captures the sheet view
 * state, effect callback, coroutine scope, focus manager, optional keyboard controller and sheet
 * state, and invoke hands them on in that order with the Composer it gets.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import kotlinx.coroutines.CoroutineScope

/**
 * The keyboard controller may be null and is passed on unchanged.
 */
private class BottomSheetContentComposable(
    private val state: CheckoutViewStateOld.BottomSheetViewState,
    private val function: (CheckoutEffect) -> Unit,
    private val scope: CoroutineScope,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val sheetState: ModalBottomSheetState,
    changed: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        // The recompose flags are fixed; the value passed to the constructor is not used.
        BottomSheetContent(state, function, scope, focusManager, keyboardController, sheetState, composer, RecomposeScopeImplKt.updateChangedFlags(262145))
    }
}
