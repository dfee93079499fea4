/*
 * Suspends until the given modal bottom sheet finishes hiding.
 */
package com.torletor.platform.main.home.content

import androidx.compose.material.ModalBottomSheetState

suspend fun hideBottomSheet(bottomSheetState: ModalBottomSheetState) {
    bottomSheetState.hide()
}
