/*
 * Wraps an OrdersHistoryInteractor in an Android ViewModel so that it survives configuration
 * changes. The UI reads state from stateFlow, renders it through the exposed mapper, and sends
 * user actions back through effect. The interactor lives exactly as long as this ViewModel.
 */
package com.torletor.platform.orderhistory

import androidx.lifecycle.ViewModel
import com.torletor.platform.navigation.Router
import com.torletor.platform.orderhistory.mapper.OrdersHistoryStateToViewStateMapper
import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryInteractor
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

internal class OrdersHistoryViewModel(
    val dependencies: OrdersHistoryViewModel.Dependencies
) : ViewModel() {
    data class Dependencies(
        val interactor: OrdersHistoryInteractor,
        val stateToViewStateMapper: OrdersHistoryStateToViewStateMapper,
        val router: Router
    )

    val stateFlow: StateFlow<OrdersHistoryState> = dependencies.interactor.stateFlow
    val stateToViewStateMapper: OrdersHistoryStateToViewStateMapper =
        dependencies.stateToViewStateMapper

    /**
     * Pure pass-through: all effect handling and state updates happen inside the interactor.
     */
    fun effect(effect: OrdersHistoryEffect) = dependencies.interactor.effect(effect)

    override fun onCleared() {
        // Cancels the interactor's coroutine scope when the ViewModel is destroyed, so its
        // coroutines are not left running once the screen is gone.
        dependencies.interactor.cancel()
        super.onCleared()
    }
}
