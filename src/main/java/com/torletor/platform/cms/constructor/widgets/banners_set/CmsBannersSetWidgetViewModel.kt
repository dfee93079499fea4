/*
 * Shows the interactor's state to the UI. Each state is mapped on the IO dispatcher and kept in a
 * StateFlow tied to the ViewModel's scope. Effects go straight to the interactor, whose coroutine
 * scope is cancelled when the ViewModel is cleared.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set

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

class CmsBannersSetWidgetViewModel(
    val interactor: CmsBannersSetWidgetInteractor,
    private val dispatchers: AppDispatchers,
    mapper: CmsBannerSetWidgetViewStateMapper
) : ViewModel() {

    val stateFlow = interactor.stateFlow

    /**
     * Mapped synchronously, so the view state has a value before the lazily started flow first
     * emits.
     */
    private val initialState = mapper(stateFlow.value)

    val viewStateFlow: StateFlow<CmsBaseWidgetViewState<BannerSetContentViewState>> =
        stateFlow
            .map(mapper)
            .flowOn(dispatchers.io)
            .stateIn(
                viewModelScope,
                SharingStarted.Lazily,
                initialState
            )

    fun effect(effect: CmsBannersSetWidgetEffect) = interactor.effect(effect)

    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }
}
