/*
 * Stores the support view state, the event handler and the sheet state so the support bottom sheet
 * can be invoked later as a composable. Invoking it forwards all three to SupportBottomSheet in
 * that order.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.torletor.platform.support.ui.SupportViewState

@OptIn(ExperimentalMaterialApi::class)
internal class SupportBottomSheetLambda(
    private val viewState: SupportViewState,
    private val onEvent: (Any) -> Unit,
    private val sheetState: ModalBottomSheetState,
) {

    @Composable
    operator fun invoke() {
        SupportBottomSheet(viewState, onEvent, sheetState)
    }

}
