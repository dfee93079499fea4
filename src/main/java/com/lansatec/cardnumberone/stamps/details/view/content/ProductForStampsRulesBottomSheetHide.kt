/*
 * Suspending action that reports the rules bottom sheet as closed to the view model, but only once
 * the sheet's current value has settled on Hidden.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import com.lansatec.cardnumberone.stamps.details.ProductForStampsViewModel
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import kotlinx.coroutines.CoroutineScope

@ExperimentalMaterialApi
class ProductForStampsRulesBottomSheetHide(
    private val bottomSheetState: ModalBottomSheetState,
    private val viewModel: ProductForStampsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // While the sheet is still shown or animating, currentValue is not Hidden, so no effect is
        // sent.
        if (bottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            viewModel.effect(ProductForStampsEffect.HideRulesBottomSheet)
        }
    }
}
