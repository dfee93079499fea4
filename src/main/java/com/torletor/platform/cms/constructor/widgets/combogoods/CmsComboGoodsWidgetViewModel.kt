/*
 * Maps each interactor state to a widget view state on the io dispatcher and shares the latest one
 * in the view model scope, starting on first collection. Clearing the view model cancels the
 * interactor as a coroutine scope.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.coroutine.AppDispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class CmsComboGoodsWidgetViewModel(
    val interactor: CmsComboGoodsWidgetInteractor,
    private val dispatchers: AppDispatchers,
    mapper: CmsComboGoodsWidgetViewStateMapper,
) : ViewModel() {

    private val stateFlow = interactor.stateFlow

    /**
     * Mapped synchronously to seed stateIn, so collectors get a value at once.
     */
    private val initialState = mapper(stateFlow.value)

    val viewStateFlow =
        stateFlow.map { mapper(it) }
            .flowOn(dispatchers.io)
            .stateIn(viewModelScope, SharingStarted.Lazily, initialState)

    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }
}
