/*
 * Requests input focus only when the context's sheet is fully Expanded; otherwise it does nothing.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.material.ModalBottomSheetValue

fun focusIfExpanded(context: BottomSheetContentContext) {
    with(context) { 
        if (sheetState.currentValue == ModalBottomSheetValue.Expanded) {
            focusRequester.requestFocus()
        }
    }
}
