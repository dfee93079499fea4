/*
 * Holds the sort interactor and the mapper for the screen, and exposes the interactor's state flow
 * unchanged.
 */
package com.torletor.platform.catalog.sort

import androidx.lifecycle.ViewModel
import com.torletor.platform.catalog.sort.mvi.GoodsSortInteractor
import com.torletor.platform.catalog.sort.mvi.GoodsSortState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class GoodsSortViewModel(
    val interactor: GoodsSortInteractor,
    val stateToViewStateMapper: GoodsSortStateToViewStateMapper
) : ViewModel() {

    val stateFlow: StateFlow<GoodsSortState> = interactor.stateFlow

    /**
     * Cancels the interactor's coroutine scope when the view model is destroyed, which stops its
     * running work.
     */
    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }
}
