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
import kotlinx.coroutines.flow.stateIn

class StartPageViewModel(
    private val interactor: StartPageModel,
    mapper: StartPageStateToViewStateMapper,
    setSelectedTabIndexFlow: Flow<Int?>,
    // By default the selected tab index is ignored and only the state is mapped
    stateMapper: (
        state: StartPageState,
        selectedTabIndex: Int?,
    ) -> StartPageViewState = { state, _ -> mapper(state) },
) : ViewModel() {

    val stateFlow: StateFlow<StartPageState> = interactor.stateFlow

    // combine emits nothing until both flows emit, so collectors first see the initial value
    // mapped with a null index. Collection starts with the first subscriber and runs until
    // viewModelScope ends. Equal view states are dropped.
    val viewStateFlow: StateFlow<StartPageViewState> = combine(
        stateFlow,
        setSelectedTabIndexFlow,
    ) { state, selectedTabIndex ->
        stateMapper(state, selectedTabIndex)
    }
        .distinctUntilChanged()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = stateMapper(
                stateFlow.value,
                null
            ),
        )

    val sideEffectsFlow: Flow<StartPageSideEffect> = interactor.sideEffectsFlow

    fun effect(effect: StartPageEffect) = interactor.effect(effect)

    override fun onCleared() {
        // Cancels the interactor's coroutines so its work stops together with the ViewModel.
        interactor.cancel()
        super.onCleared()
    }

}
