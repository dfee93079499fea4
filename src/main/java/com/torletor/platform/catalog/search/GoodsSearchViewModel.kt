/*
 * Wraps the search interactor for the Android lifecycle. It exposes the interactor's state flow
 * and cancels the interactor, a coroutine scope, when the view model is cleared.
 */
package com.torletor.platform.catalog.search

import androidx.lifecycle.ViewModel
import com.torletor.platform.catalog.search.mvi.GoodsSearchInteractor
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

internal class GoodsSearchViewModel(
    val interactor: GoodsSearchInteractor,
    val stateToViewStateMapper: GoodsSearchStateToViewStateMapper
) : ViewModel() {
    val stateFlow: StateFlow<GoodsSearchState> = interactor.stateFlow

    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }
}
