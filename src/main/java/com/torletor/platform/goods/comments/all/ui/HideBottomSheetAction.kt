/*
 * Hides the given modal bottom sheet; as a suspending call it must run inside a coroutine and
 * returns once hide returns.
 */
package com.torletor.platform.goods.comments.all.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal class HideBottomSheetAction(private val bottomSheetState: ModalBottomSheetState) {
    suspend operator fun invoke() {
        bottomSheetState.hide()
    }
}
