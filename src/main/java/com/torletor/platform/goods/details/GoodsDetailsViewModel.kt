/*
 * Holds the goods details screen's state by exposing the interactor's state flow and its
 * view-state mapper, and carries Dependencies so the fragment can reach collaborators such as the
 * subscription runtime. The interactor is cancelled when the view model is cleared.
 */
package com.torletor.platform.goods.details

import androidx.lifecycle.ViewModel
import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.details.mapper.GoodsDetailsStateToViewStateMapper
import com.torletor.platform.goods.details.mvi.GoodsDetailsInteractor
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.navigation.Router
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

/**
 * Goods details fragment viewmodel.
 */
class GoodsDetailsViewModel(
    val dependencies: Dependencies
) : ViewModel() {

    /**
     * Takes the interactor's flow once at construction.
     */
    val stateFlow: StateFlow<GoodsDetailsState> = dependencies.interactor.stateFlow
    val stateToViewStateMapper = dependencies.stateToViewStateMapper

    override fun onCleared() {
        // Cancels the interactor's coroutine scope so its work ends with the view model, before
        // the base class clears.
        dependencies.interactor.cancel()
        super.onCleared()
    }

    data class Dependencies(
        val interactor: GoodsDetailsInteractor,
        val dispatchers: AppDispatchers,
        val stateToViewStateMapper: GoodsDetailsStateToViewStateMapper,
        val analytics: GoodsAnalytics,
        val router: Router,
        val togglesRepository: TogglesRepository,
        val subscriptionStatusRuntime: SubscriptionStatusRuntime
    )
}
