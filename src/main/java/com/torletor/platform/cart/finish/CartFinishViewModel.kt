/*
 * Holds the interactor and its helpers for the cart finish screen and exposes the interactor's
 * state flow and mapper to the UI. When the view model is cleared, the interactor's coroutines are
 * cancelled.
 */
package com.torletor.platform.cart.finish

import androidx.lifecycle.ViewModel
import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.finish.mapper.CartFinishStateToViewStateMapper
import com.torletor.platform.cart.finish.mvi.CartFinishInteractor
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class CartFinishViewModel(
    val dependencies: Dependencies,
) : ViewModel() {

    val stateFlow: StateFlow<CartFinishState> = dependencies.interactor.stateFlow

    val stateToViewStateMapper = dependencies.stateToViewStateMapper

    override fun onCleared() {
        // The kotlinx cancel extension applies to a CoroutineScope, so clearing stops all work
        // launched in the interactor's scope.
        dependencies.interactor.cancel()
        super.onCleared()
    }

    data class Dependencies(
        val interactor: CartFinishInteractor,
        val dispatchers: AppDispatchers,
        val stateToViewStateMapper: CartFinishStateToViewStateMapper,
        val router: Router,
        val cartAnalytics: CartAnalytics,
    )
}
