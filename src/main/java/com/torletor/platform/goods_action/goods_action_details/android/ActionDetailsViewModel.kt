/*
 * Holds the action details interactor for the lifetime of the screen, exposing its state flow and
 * cancelling it when the view model is cleared.
 */
package com.torletor.platform.goods_action.goods_action_details.android

import androidx.lifecycle.ViewModel
import com.torletor.platform.goods_action.action_details.ActionDetailsComponent
import com.torletor.platform.goods_action.goods_action_details.android.mapper.ActionDetailsStateToViewStateMapper
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsInteractor
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

internal class ActionDetailsViewModel(
    val interactor: GoodsActionDetailsInteractor,
    val stateToViewStateMapper: ActionDetailsStateToViewStateMapper,
) : ViewModel(), ActionDetailsComponent.ViewModel {
    /**
     * Флоу состояния экрана [GoodsActionDetailsState]
     */
    val stateFlow: StateFlow<GoodsActionDetailsState> = interactor.stateFlow

    override fun onCleared() {
        // The interactor is used here as a coroutine scope, and cancelling it stops its running
        // work once the screen is gone for good.
        interactor.cancel()
        super.onCleared()
    }
}
