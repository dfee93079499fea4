/*
 * Suspends while the rules bottom sheet is hidden through ModalBottomSheetState.hide().
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun hideRulesBottomSheet(
    rulesBottomSheetState: ModalBottomSheetState
) {
    rulesBottomSheetState.hide()
}
