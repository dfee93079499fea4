/*
 * Sends an UpdateTabbarElevationState effect through the view model's interactor, with a flag
 * computed from the view state. Each call reads State.value at that moment, so the flag follows
 * the state at the time of invocation, not at construction.
 */
package com.lansatec.cardnumberone.stamps.details.view.content

import androidx.compose.runtime.State
import com.lansatec.cardnumberone.stamps.details.ProductForStampsViewModel
import com.lansatec.cardnumberone.stamps.details.mvi.ProductForStampsEffect
import com.lansatec.cardnumberone.stamps.details.view.ProductForStampsViewState

class ProductForStampsTabbarElevationEffect(
    private val viewModel: ProductForStampsViewModel,
    private val viewState: State<ProductForStampsViewState>
) {
    operator fun invoke() {
        // The flag is true only when there is no tab content but there is stocks content; for
        // example, isNoTabContent=true and isNoStocksContent=false gives true, and any other
        // combination gives false.
        viewModel.interactor.effect(
            ProductForStampsEffect.UpdateTabbarElevationState(
                viewState.value.isNoTabContent && !viewState.value.isNoStocksContent
            )
        )
    }
}
