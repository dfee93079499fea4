/*
 * Connects the interactor to the UI: maps each widget state to a view state on the io dispatcher,
 * holds it in a StateFlow, forwards UI effects to the interactor, and cancels the interactor when
 * the view model is cleared.
 */
package com.torletor.platform.cms.constructor.widgets.favorite_categories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class CmsFavoriteCategoriesWidgetViewModel(
    private val interactor: CmsFavoriteCategoriesWidgetInteractor,
    private val dispatchers: AppDispatchers,
    mapper: CmsFavoriteCategoriesWidgetViewStateMapper
) : ViewModel() {

    private val stateFlow = interactor.stateFlow

    /**
     * Mapped at construction from the current state, so viewStateFlow holds a real value before
     * any collection starts.
     */
    private val initialState: CmsBaseWidgetViewState<FavoriteCategoriesContentViewState> =
        mapper(stateFlow.value)

    val viewStateFlow = stateFlow.map { widgetState ->
        mapper(widgetState)
    }
        .flowOn(dispatchers.io)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = initialState
        )

    fun effect(effect: CmsFavoriteCategoriesWidgetEffect) = interactor.effect(effect)

    override fun onCleared() {
        // The interactor runs in its own scope, which viewModelScope does not own, so it must be
        // cancelled here.
        interactor.cancel()
        super.onCleared()
    }
}
