/*
 * Suspending action that opens the modal bottom sheet only when the current view state carries
 * rules bottom sheet content.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import com.lansatec.cardnumberone.stamps.details.view.ProductForStampsViewState
import kotlinx.coroutines.CoroutineScope

@ExperimentalMaterialApi
class ProductForStampsRulesBottomSheetShow(
    private val bottomSheetState: ModalBottomSheetState,
    private val viewState: State<ProductForStampsViewState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reading viewState.value at call time picks up the latest state. A null rules state
        // leaves the sheet unchanged.
        viewState.value.rulesBottomSheetViewState?.let {
            bottomSheetState.show()
        }
    }
}
