/*
 * Connects the start page model to the UI. Model state goes through a mapper callback to become
 * view state, effects go back to the model, and side effects pass straight through. An optional
 * flow of selected tab indices is combined with the state so a custom callback can use it. By
 * default that flow emits only null and the callback ignores it. Clearing the view model cancels
 * the model.
 */
package com.torletor.platform.startpage.startpage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.platform.startpage.startpage.mappers.StartPageStateToViewStateMapper
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageModel
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn

class StartPageViewModel(
    private val model: StartPageModel,
    mapper: StartPageStateToViewStateMapper,
    updateViewStateFlow: Flow<Int?> = flowOf(null),
    // By default the selected tab index is ignored and only the state is mapped
    mapperCallback: (
        state: StartPageState,
        selectedTabIndex: Int?,
    ) -> StartPageViewState = { state, _ -> mapper(state) },
) : ViewModel() {

    val stateFlow: StateFlow<StartPageState> = model.stateFlow

    // Maps again whenever the state or the tab index emits, and drops view states equal to the
    // previous one. Sharing starts on the first collector and stays alive in viewModelScope. Until
    // then the value is the current state mapped with a null tab index.
    val viewStateFlow: StateFlow<StartPageViewState> = combine(
        stateFlow,
        updateViewStateFlow,
    ) { state, selectedTabIndex ->
        mapperCallback(state, selectedTabIndex)
    }
        .distinctUntilChanged()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = mapperCallback(
                stateFlow.value,
                null
            ),
        )

    val sideEffectsFlow: Flow<StartPageSideEffect> = model.sideEffectsFlow

    fun effect(effect: StartPageEffect) = model.effect(effect)

    override fun onCleared() {
        // The model is a CoroutineScope that viewModelScope does not own, so it is cancelled here
        // to stop its work.
        model.cancel()
        super.onCleared()
    }

}
