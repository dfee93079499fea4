/*
 * Exposes the interactor's state to the UI as mapped view state and forwards the search action as
 * an effect. The state is mapped on the io dispatcher and shared in viewModelScope, starting from
 * a synchronously mapped initial value. Clearing the view model cancels the interactor.
 */
package com.torletor.platform.cms.constructor.widgets.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class CmsSearchWidgetViewModel(
    val interactor: CmsSearchWidgetInteractor,
    private val dispatchers: AppDispatchers,
    mapper: CmsSearchWidgetViewStateMapper
) : ViewModel() {

    private val stateFlow: StateFlow<CmsSearchWidgetState> = interactor.stateFlow

    /**
     * Mapped at construction so the UI has a value before the lazily started flow is collected.
     */
    val initialState: CmsBaseWidgetViewState<SearchViewState> = mapper(stateFlow.value)

    val viewStateFlow = stateFlow.map { mapper(it) }
        .flowOn(dispatchers.io)
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            initialState
        )

    fun sendAnalyticsOnSearch() {
        // This sends a navigation effect with no text and AI search off, which the reducer leaves
        // state-neutral.
        interactor.effect(CmsSearchWidgetEffect.Navigation.ToSearch(searchText = null, isAiSearch = false))
    }

    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }
}
