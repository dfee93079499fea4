/*
 * Connects the order status screen to its model. State comes straight from the interactor's flow,
 * screen effects are forwarded to the interactor, and back presses go through the router as a cart
 * back command. The interactor is a coroutine scope that is cancelled when this ViewModel is
 * cleared.
 */
package com.torletor.platform.orderstatus

import androidx.lifecycle.ViewModel
import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.navigation.Router
import com.torletor.platform.orderstatus.api.OrderStatusComponent
import com.torletor.platform.orderstatus.mapper.OrderStatusStateToViewStateMapper
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusModel
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class OrderStatusViewModel(
    private val dependencies: Dependencies,
    private val arguments: OrderStatusArguments,
) : ViewModel(), OrderStatusComponent.ViewModel {

    data class Dependencies(
        val interactor: OrderStatusModel,
        val dispatchers: AppDispatchers,
        val stateToViewStateMapper: OrderStatusStateToViewStateMapper,
        val router: Router,
        val cartAnalytics: CartAnalytics
    )

    /**
     * This is the interactor's own flow instance, not a copy, so collectors see its updates
     * directly.
     */
    val stateFlow: StateFlow<OrderStatusState> = dependencies.interactor.stateFlow

    /**
     * Exposed so the screen can turn each state into a view state itself.
     */
    val stateToViewStateMapper: OrderStatusStateToViewStateMapper = dependencies.stateToViewStateMapper

    fun effect(effect: OrderStatusEffect) {
        dependencies.interactor.effect(effect = effect)
    }

    fun onBackPressed() {
        // Back navigation is a cart command, not an order status command, so the router must have
        // a handler for cart commands.
        dependencies.router.navigate(CartCommand.Back)
    }

    override fun onCleared() {
        dependencies.interactor.cancel()
        super.onCleared()
    }
}
