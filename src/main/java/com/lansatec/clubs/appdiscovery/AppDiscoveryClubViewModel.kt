/*
 * Keeps the club screen's state across configuration changes. It exposes the interactor's state
 * flow and the view-state mapper, forwards user effects to the interactor, and stores scroll
 * positions by key.
 */
package com.lansatec.clubs.appdiscovery

import androidx.lifecycle.ViewModel

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubInteractor
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import com.lansatec.clubs.appdiscovery.mvi.analytics.AppDiscoveryClubAnalytics
import com.torletor.uikit.scroll.ScrollState

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class AppDiscoveryClubViewModel(
    val dependencies: Dependencies
) : ViewModel() {
    val stateFlow: StateFlow<AppDiscoveryClubState> = dependencies.interactor.stateFlow
    val stateToViewStateMapper = dependencies.stateToViewStateMapper
    val scrollStates = mutableMapOf<Any, ScrollState>()

    fun effect(effect: AppDiscoveryClubEffect) = dependencies.interactor.effect(effect)

    override fun onCleared() {
        // The interactor is a coroutine scope, and cancelling it stops its work before the
        // ViewModel is cleared.
        dependencies.interactor.cancel()
        super.onCleared()
    }
    data class Dependencies(
        val interactor: AppDiscoveryClubInteractor,
        val analytics: AppDiscoveryClubAnalytics,
        val stateToViewStateMapper: AppDiscoveryClubStateToViewStateMapper
    )
}
