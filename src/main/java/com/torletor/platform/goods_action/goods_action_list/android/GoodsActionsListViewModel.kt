/*
 * Passes the interactor's state flow through to the screen and cancels the interactor when the
 * view model is cleared.
 */
package com.torletor.platform.goods_action.goods_action_list.android

import androidx.lifecycle.ViewModel
import com.torletor.platform.goods_action.goods_action_list.GoodsActionListComponent
import com.torletor.platform.goods_action.goods_action_list.android.mapper.GoodsActionsListStateToViewStateMapper
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListInteractor
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListState
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

/**
 * ViewModel списка акций.
 *
 * @property interactor - интерактор.
 * @property stateToViewStateMapper - маппер [GoodsActionsListState] в [GoodsActionsListViewState].
 */
class GoodsActionsListViewModel @Inject constructor(
    val interactor: GoodsActionsListInteractor,
    val stateToViewStateMapper: GoodsActionsListStateToViewStateMapper
) : ViewModel(), GoodsActionListComponent.ViewModel {

    /**
     * Поток состояния для перерисовки UI.
     */
    val stateFlow: StateFlow<GoodsActionsListState> = interactor.stateFlow

    override fun onCleared() {
        // This call resolves to the kotlinx.coroutines cancel extension on CoroutineScope, so the
        // interactor's coroutines are cancelled together with the view model instead of outliving
        // the screen.
        interactor.cancel()
        super.onCleared()
    }
}
