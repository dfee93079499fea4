/*
 * Holds the interactor's state flow, the mapper and per-key scroll states for the screen's
 * lifetime, and cancels the interactor when the view model is cleared.
 */
package com.lansatec.clubs.zooclub

import androidx.lifecycle.ViewModel

import com.lansatec.clubs.zooclub.mvi.ZooClubInteractor
import com.lansatec.clubs.zooclub.mvi.ZooClubState

import com.torletor.uikit.scroll.ScrollState

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

internal class ZooClubViewModel(
    val dependencies: Dependencies,
) : ViewModel() {

    data class Dependencies(
        val interactor: ZooClubInteractor,
        val stateToViewStateMapper: ZooClubStateToViewStateMapper,
    )

    val stateFlow: StateFlow<ZooClubState> = dependencies.interactor.stateFlow
    val stateToViewStateMapper = dependencies.stateToViewStateMapper

    /**
     * Entries live as long as the view model.
     */
    val scrollStates = mutableMapOf<Any, ScrollState>()

    override fun onCleared() {
        dependencies.interactor.cancel()
        super.onCleared()
    }
}
