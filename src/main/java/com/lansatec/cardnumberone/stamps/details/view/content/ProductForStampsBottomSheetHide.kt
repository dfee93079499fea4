/*
 * Suspending action that hides the given modal bottom sheet. The call suspends until the hide
 * animation completes or the coroutine is cancelled.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@ExperimentalMaterialApi
class ProductForStampsBottomSheetHide(
    private val bottomSheetState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bottomSheetState.hide()
    }
}
