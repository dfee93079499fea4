/*
 * Requests focus when the bottom sheet is headed for the Expanded state.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.focus.FocusRequester

private suspend fun focusIfTargetExpanded(
    sheetState: ModalBottomSheetState,
    focusRequester: FocusRequester
) {
    // targetValue already reads Expanded during the expand animation, so focus may be requested
    // before the sheet settles.
    if (sheetState.targetValue == ModalBottomSheetValue.Expanded) {
        focusRequester.requestFocus()
    }
}
