/*
 * Exposes the interactor's state flow and forwards screen effects to the interactor unchanged. The
 * mapper is public so that callers can turn states into view states.
 */
package com.torletor.platform.catalog.similar

import androidx.lifecycle.ViewModel
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarInteractor
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class GoodsSimilarViewModel(
    private val interactor: GoodsSimilarInteractor,
    val stateToViewStateMapper: GoodsSimilarStateToViewStateMapper,
) : ViewModel() {

    val stateFlow: StateFlow<GoodsSimilarState> = interactor.stateFlow

    fun effect(effect: GoodsSimilarEffect) {
        interactor.effect(effect)
    }

    override fun onCleared() {
        // Cancelling the interactor's coroutine scope stops its work once this view model is
        // cleared.
        interactor.cancel()
        super.onCleared()
    }
}
