/*
 * Suspends until the sheet has finished hiding, by delegating to hide().
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.material.ModalBottomSheetState

internal suspend fun ModalBottomSheetState.hideBottomSheet(): Unit {
  hide()
}
