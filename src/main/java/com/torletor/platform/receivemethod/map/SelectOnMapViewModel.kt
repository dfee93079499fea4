/*
 * Exposes the interactor's state and side-effect flows to the screen, forwards UI effects to it,
 * and ties its lifetime to this view model. Dependencies groups the collaborators, but only the
 * state-to-view-state mapper is read here.
 */
package com.torletor.platform.receivemethod.map

import androidx.lifecycle.ViewModel
import com.lansatec.core.analytics.user.property.UserPropertyAnalytics
import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import kotlinx.coroutines.cancel

internal class SelectOnMapViewModel(
    private val dependencies: Dependencies,
    private val interactor: SelectOnMapInteractor
) : ViewModel(), SelectOnMapComponent.ViewModel {

    val stateFlow = interactor.stateFlow
    val stateToViewStateMapper = dependencies.stateToViewStateMapper
    val sideEffectsFlow = interactor.sideEffects
    fun effect(effect: SelectOnMapEffect) = interactor.effect(effect)

    override fun onCleared() {
        // Cancels the interactor's coroutine scope before the base clean-up, so its running work
        // ends with the screen and no further emissions reach the discarded flows.
        interactor.cancel()
        super.onCleared()
    }

    data class Dependencies(
        val dispatchers: AppDispatchers,
        val stateToViewStateMapper: (SelectOnMapState) -> SelectOnMapViewState,
        val router: Router,
        val receiveMethodAnalytics: ReceiveMethodAnalytics,
        val userPropertyAnalytics: UserPropertyAnalytics,
    )
}
