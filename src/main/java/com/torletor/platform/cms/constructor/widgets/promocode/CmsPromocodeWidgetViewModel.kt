/*
 * Exposes the promocode widget's interactor state to the UI as a view-state flow. Each interactor
 * state is run through the mapper on the IO dispatcher. User effects pass straight back to the
 * interactor, whose coroutines are cancelled when the view model is cleared.
 */
package com.torletor.platform.cms.constructor.widgets.promocode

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

class CmsPromocodeWidgetViewModel(
    private val interactor: CmsPromocodeWidgetInteractor,
    private val dispatchers: AppDispatchers,
    mapper: PromocodeWidgetViewStateMapper,
) : ViewModel() {

    private val stateFlow = interactor.stateFlow

    /**
     * Mapped synchronously at construction, so the UI has a value before the lazy collection first
     * emits.
     */
    private val initialState = mapper.invoke(stateFlow.value)

    /**
     * Collection starts with the first subscriber and then runs until viewModelScope ends.
     */
    val viewStateFlow: StateFlow<CmsBaseWidgetViewState<PromocodeWidgetContentViewState>> = stateFlow
        .map { state -> mapper.invoke(state) }
        .flowOn(dispatchers.io)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = initialState,
        )

    fun effect(effect: CmsPromocodeWidgetEffect) = interactor.effect(effect)

    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }
}
