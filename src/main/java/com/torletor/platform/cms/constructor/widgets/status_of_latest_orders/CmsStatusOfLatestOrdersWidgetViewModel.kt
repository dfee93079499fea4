/*
 * Connects the interactor to the UI. Effects from the view are forwarded to the interactor, and
 * the interactor's state is mapped into view state for rendering. The interactor is cancelled when
 * the ViewModel is cleared.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.main.android.ui.orderstatuswidget.OrderStatusWidgetViewState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class CmsStatusOfLatestOrdersWidgetViewModel(
    private val interactor: CmsStatusOfLatestOrdersWidgetInteractor,
    private val dispatchers: AppDispatchers,
    mapper: CmsStatusOfLatestOrdersWidgetViewStateMapper,
) : ViewModel() {
    private val stateFlow = interactor.stateFlow

    /**
     * Mapping the current value right away gives the view a real first state before any mapping
     * has run on the io dispatcher.
     */
    private val initialState: CmsBaseWidgetViewState<OrderStatusWidgetViewState> = mapper(stateFlow.value)

    /**
     * With Lazily, collection starts at the first subscriber and then lasts until viewModelScope
     * ends. The mapper runs on the io dispatcher.
     */
    val viewStateFlow: StateFlow<CmsBaseWidgetViewState<OrderStatusWidgetViewState>> =
        stateFlow
            .map(mapper)
            .flowOn(dispatchers.io)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = initialState,
            )

    fun effect(effect: CmsStatusOfLatestOrdersWidgetEffect) {
        interactor.effect(effect)
    }

    override fun onCleared() {
        // Uses the coroutines cancel on the interactor as a scope, stopping its work before the
        // ViewModel is gone.
        interactor.cancel()
        super.onCleared()
    }
}
