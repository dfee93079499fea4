/*
 * Exposes the interactor's state to the UI as a view-state flow and forwards UI effects to the
 * interactor. The mapper turns each state into a view state on the io dispatcher. The interactor's
 * scope is cancelled when the ViewModel is cleared.
 */
package com.torletor.platform.cms.constructor.widgets.personal_promo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class CmsPersonalPromoWidgetViewModel(
    private val interactor: CmsPersonalPromoWidgetInteractor,
    private val dispatchers: AppDispatchers,
    mapper: CmsPersonalPromoWidgetMapper,
    val togglesRepository: TogglesRepository
) : ViewModel() {
    
    val stateFlow: StateFlow<CmsPersonalPromoWidgetState> = interactor.stateFlow
    val viewStateFlow: StateFlow<CmsBaseWidgetViewState<PersonalPromoWidgetContentViewState>>
    /**
     * This is mapped synchronously from the current state. It is declared before init because
     * initializers run in order and init needs it as the starting value.
     */
    val initialState: CmsBaseWidgetViewState<PersonalPromoWidgetContentViewState> = mapper.invoke(stateFlow.value)

    fun effect(effect: CmsPersonalPromoWidgetEffect) = interactor.effect(effect)

    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }

    init {
        // Starts collecting at the first subscriber and runs until viewModelScope ends. Before the
        // first mapped value arrives, subscribers see initialState.
        viewStateFlow = stateFlow.map { mapper.invoke(it) }
            .flowOn(dispatchers.io)
            .stateIn(viewModelScope, SharingStarted.Lazily, initialState)
    }

}
