/*
 * Requests focus as soon as the sheet's target state is Expanded, whatever its current state.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.focus.FocusRequester

private suspend fun focusIfTargetExpandedAlt(
    sheetState: ModalBottomSheetState,
    focusRequester: FocusRequester
) {
    // A sheet whose target is HalfExpanded or Hidden leaves focus unchanged.
    if (sheetState.targetValue == ModalBottomSheetValue.Expanded) {
        focusRequester.requestFocus()
    }
}
