/*
 * Requests focus for a bottom sheet only when it is both marked shown and fully expanded.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.focus.FocusRequester
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld

private suspend fun focusIfShownAndExpanded(
    viewState: CheckoutViewStateOld.BottomSheetViewState,
    sheetState: ModalBottomSheetState,
    focusRequester: FocusRequester
) {
    // currentValue is the settled state, so a sheet that is HalfExpanded, or still moving towards
    // Expanded, is skipped.
    if (viewState.isShow && sheetState.currentValue == ModalBottomSheetValue.Expanded) {
        focusRequester.requestFocus()
    }
}
