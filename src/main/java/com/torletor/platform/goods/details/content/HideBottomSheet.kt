package com.torletor.platform.goods.details.content

import androidx.compose.material.ModalBottomSheetState

/**
 * Действие для закрытия окна ModalBottomSheetLayout в виде функции.
 *
 * @property bottomSheetState состояние [ModalBottomSheetState].
 */
internal suspend fun hideBottomSheet(bottomSheetState: ModalBottomSheetState) {
    // Suspends until the sheet is hidden, so it must run in a coroutine.
    bottomSheetState.hide()
}
