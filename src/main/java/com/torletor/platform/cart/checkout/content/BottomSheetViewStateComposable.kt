/*
 * Packages the launched effect for the bottom sheet view state as a lambda the Compose runtime can
 * call again with a Composer, holding the state, optional keyboard controller, sheet state and the
 * flags captured at creation.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld

private class BottomSheetViewStateComposable(
    private val state: CheckoutViewStateOld.BottomSheetViewState,
    private val controller: SoftwareKeyboardController?,
    private val sheetState: ModalBottomSheetState,
    private val changed: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        // Sets the lowest bit on the stored flags before updateChangedFlags, so a stored 6 becomes
        // 7.
        BottomSheetViewStateLaunchedEffect(state, controller, sheetState, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
    }
}
