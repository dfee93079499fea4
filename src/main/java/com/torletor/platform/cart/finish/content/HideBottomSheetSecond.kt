/*
 * Suspends until the given modal sheet finishes hiding; call it from a coroutine.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.material.ModalBottomSheetState

suspend fun hideBottomSheetSecond(bottomSheetState: ModalBottomSheetState) {
    bottomSheetState.hide()
}
