package com.torletor.platform.goods_action.legacy

import androidx.lifecycle.ViewModel
import com.torletor.platform.goods_action.legacy.mapper.ActionDetailStateToViewStateMapper
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailInteractor
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class ActionDetailViewModel(
    private val interactor: ActionDetailInteractor,
    private val stateToViewStateMapper: ActionDetailStateToViewStateMapper,
) : ViewModel() {

    val stateFlow: StateFlow<ActionDetailState> = interactor.stateFlow

    fun effect(effect: ActionDetailEffect) {
        interactor.effect(effect)
    }

    /**
     * The interactor is a coroutine scope, so cancelling it here stops its work once the ViewModel
     * is cleared.
     */
    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }
}
