/*
 * Hands the interactor's state flow to the UI and ends the interactor's coroutine work when this
 * ViewModel is cleared.
 */
package com.torletor.platform.catalog.categories

import androidx.lifecycle.ViewModel
import com.torletor.platform.catalog.categories.mapper.GoodsCategoriesStateToViewStateMapper
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesInteractor
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

/**
 * GoodsCategoriesViewModel предоставляет доступ к состоянию категорий,
 * получаемому от [GoodsCategoriesInteractor].
 */
class GoodsCategoriesViewModel(
    val interactor: GoodsCategoriesInteractor,
    val stateToViewStateMapper: GoodsCategoriesStateToViewStateMapper,
) : ViewModel() {

    /**
     * This is the interactor's own StateFlow instance, so collectors see its updates directly.
     */
    val stateFlow: StateFlow<GoodsCategoriesState> = interactor.stateFlow

    override fun onCleared() {
        // The interactor is cancelled before super.onCleared(), so its work stops once the
        // ViewModel is discarded.
        interactor.cancel()
        super.onCleared()
    }
}
