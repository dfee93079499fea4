package com.torletor.platform.main.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.kmp.notifications.unread.api.kmp.NotificationsUnread
import com.torletor.platform.catalog.datasource.AnimatedSearchDataSource
import com.torletor.platform.main.home.mvi.HomeInteractor
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class HomeViewModel(
    val interactor: HomeInteractor,
    viewStateMapper: HomeStateToViewStateMapper,
    dispatchers: AppDispatchers,
    animatedSearchDataSource: AnimatedSearchDataSource,
    notificationsUnread: NotificationsUnread?,
    stateMapper: ((HomeState, Int?) -> HomeViewState)?,
) : ViewModel() {

    val stateFlow: StateFlow<HomeState> = interactor.stateFlow

    val animatedSearchHintFlow: SharedFlow<String?> = animatedSearchDataSource.searchHintFlow()

    val viewStateFlow: StateFlow<HomeViewState> =
        if (notificationsUnread != null && stateMapper != null) {
            combine(stateFlow, notificationsUnread.state) { state, unread -> stateMapper(state, unread.count) }
        } else {
            stateFlow.map { state -> viewStateMapper(state) }
        }
            .distinctUntilChanged()
            .flowOn(dispatchers.default)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = viewStateMapper(stateFlow.value),
            )

    fun acceptEffect(effect: HomeEffect) = interactor.effect(effect)

    override fun onCleared() {
        (interactor as? CoroutineScope)?.cancel()
        super.onCleared()
    }
}
