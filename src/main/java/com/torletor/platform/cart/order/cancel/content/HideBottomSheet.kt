/*
 * Suspends until the given modal bottom sheet finishes hiding.
 */
package com.torletor.platform.cart.order.cancel.content

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideBottomSheet(bottomSheetState: ModalBottomSheetState) {

    bottomSheetState.hide()
}
