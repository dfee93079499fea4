/*
 * Exposes the interactor's state flow and the mapper to the screen, and cancels the interactor, a
 * coroutine scope, when cleared.
 */
package com.lansatec.clubs.barclub

import com.torletor.uikit.scroll.ScrollState
import androidx.lifecycle.ViewModel
import com.lansatec.clubs.barclub.mvi.BarClubInteractor
import com.lansatec.clubs.barclub.mvi.analytics.BarClubAnalytics
import kotlinx.coroutines.cancel

class BarClubViewModel(
    val dependencies: Dependencies
) : ViewModel() {

    val stateFlow = dependencies.interactor.stateFlow
    val stateToViewStateMapper = dependencies.stateToViewStateMapper

    /**
     * Held here so scroll positions survive configuration changes along with the view model.
     */
    val scrollStates = mutableMapOf<Any, ScrollState>()

    override fun onCleared() {
        // Stops the interactor's running coroutines before the view model goes away.
        dependencies.interactor.cancel()
        super.onCleared()
    }

    data class Dependencies(
        val interactor: BarClubInteractor,
        val analytics: BarClubAnalytics,
        val stateToViewStateMapper: BarClubStateToViewStateMapper,
    )
}
