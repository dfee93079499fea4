/*
 * Makes the support bottom sheet follow the view state: it shows the sheet when isVisible is true
 * and hides it otherwise. Because the function is suspend, it must be called from a coroutine.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.torletor.platform.orderstatus.OrderStatusViewState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun toggleSupportBottomSheet(
    viewState: OrderStatusViewState,
    supportBottomSheetState: ModalBottomSheetState,
) {
    if (viewState.supportBottomSheetViewState.isVisible) {
        supportBottomSheetState.show()
    } else {
        supportBottomSheetState.hide()
    }
}
