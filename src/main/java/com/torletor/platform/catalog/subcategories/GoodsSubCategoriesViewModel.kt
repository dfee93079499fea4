/*
 * Holds the screen's interactor and exposes its state flow unchanged, so collectors see the
 * interactor's own state. When the view model is cleared, the interactor is cancelled so its work
 * stops with the screen.
 */
package com.torletor.platform.catalog.subcategories

import androidx.lifecycle.ViewModel
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesInteractor
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

internal class GoodsSubCategoriesViewModel(
    val interactor: GoodsSubCategoriesInteractor,
    val stateToViewStateMapper: GoodsSubCategoriesStateToViewStateMapper,
) : ViewModel() {
    val stateFlow: StateFlow<GoodsSubCategoriesState> = interactor.stateFlow

    override fun onCleared() {
        // Cancels before the base class clean-up runs.
        interactor.cancel()
        super.onCleared()
    }
}
