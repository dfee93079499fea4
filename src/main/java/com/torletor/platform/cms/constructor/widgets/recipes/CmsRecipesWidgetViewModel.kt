/*
 * Turns the interactor's state into view states for the UI. The mapping runs off the main thread,
 * and the interactor is cancelled when the view model is cleared.
 */
package com.torletor.platform.cms.constructor.widgets.recipes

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

class CmsRecipesWidgetViewModel(
    val interactor: CmsRecipesWidgetInteractor,
    val dispatchers: AppDispatchers,
    mapper: CmsRecipesWidgetViewStateMapper,
) : ViewModel() {

    val stateFlow: StateFlow<CmsRecipesWidgetState> = interactor.stateFlow

    /**
     * Mapped synchronously and declared above viewStateFlow so it is already set when stateIn uses
     * it as the seed, because property initializers run top to bottom.
     */
    val initialState = mapper(stateFlow.value)

    /**
     * Mapping starts with the first collector and then keeps running until viewModelScope is
     * cancelled, with the mapper running on the io dispatcher.
     */
    val viewStateFlow: StateFlow<CmsBaseWidgetViewState<RecipesWidgetContentViewState>> =
        stateFlow.map {
            mapper(it)
        }
            .flowOn(dispatchers.io)
            .stateIn(viewModelScope, SharingStarted.Lazily, initialState)

    override fun onCleared() {
        // Cancelling the interactor's scope stops coroutines launched in it before the base class
        // finishes clearing.
        interactor.cancel()
        super.onCleared()
    }

}
