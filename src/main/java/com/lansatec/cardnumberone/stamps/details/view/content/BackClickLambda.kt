/*
 * Back-press handler for the stamps product screen. It reads the view state at the moment of each
 * press, so a rules sheet that opened after this object was built is still seen. The screen
 * remembers it and passes it to LifecycleFixedBackHandler.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State

import com.lansatec.cardnumberone.stamps.details.ProductForStampsViewModel
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.lansatec.cardnumberone.stamps.details.view.ProductForStampsViewState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BackClickLambda(
    private val scope: CoroutineScope,
    private val model: ProductForStampsViewModel,
    private val state: State<ProductForStampsViewState>,
    private val sheetState: ModalBottomSheetState
) : Function0<Unit> {
    override operator fun invoke() {
        // An open rules sheet is hidden first; otherwise the screen navigates back.
        if (state.value.rulesBottomSheetViewState != null) {
            // The hide block is passed to launch, so it runs as a coroutine in scope and invoke
            // returns before that coroutine finishes.
            scope.launch(block = ProductForStampsBottomSheetHide(sheetState))
        } else {
            model.effect(ProductForStampsEffect.Navigation.Back)
        }
    }
}
