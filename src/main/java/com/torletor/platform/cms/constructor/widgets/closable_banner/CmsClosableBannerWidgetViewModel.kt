/*
 * Adapts the interactor for the UI. It forwards effects and maps each domain state to a view state
 * on the io dispatcher. It also cancels the interactor when the view model is cleared.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner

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

class CmsClosableBannerWidgetViewModel(
    private val interactor: CmsClosableBannerWidgetInteractor,
    private val dispatchers: AppDispatchers,
    mapper: CmsClosableBannerWidgetViewStateMapper,
) : ViewModel() {

    val stateFlow: StateFlow<CmsClosableBannerWidgetState> = interactor.stateFlow

    /**
     * The first state is mapped synchronously during construction, so viewStateFlow has a ready
     * value before the background mapping emits.
     */
    val initialState: CmsBaseWidgetViewState<ClosableBannerContentViewState> = mapper(stateFlow.value)

    /**
     * With SharingStarted.Lazily, mapping starts at the first subscriber and continues until
     * viewModelScope ends.
     */
    val viewStateFlow: StateFlow<CmsBaseWidgetViewState<ClosableBannerContentViewState>> = stateFlow
        .map(mapper)
        .flowOn(dispatchers.io)
        .stateIn(viewModelScope, SharingStarted.Lazily, initialState)

    fun effect(effect: CmsClosableBannerWidgetEffect) = interactor.effect(effect)

    override fun onCleared() {
        // Cancelling the interactor ends the coroutines of its store, which run in a scope
        // separate from viewModelScope.
        interactor.cancel()
        super.onCleared()
    }
}
