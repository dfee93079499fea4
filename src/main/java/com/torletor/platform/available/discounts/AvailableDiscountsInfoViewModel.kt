/*
 * Exposes the interactor's state and a view state mapped from it. Mapping runs on the io
 * dispatcher and only for distinct states. The flow starts lazily on first collection, with an
 * initial value mapped synchronously from the current state. Clearing the view model cancels the
 * interactor.
 */
package com.torletor.platform.available.discounts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.available.discounts.mvi.AvailableDiscountsInfoInteractor
import com.torletor.platform.available.discounts.mvi.AvailableDiscountsInfoState
import com.torletor.platform.coroutine.android.mapWithDistinct
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class AvailableDiscountsInfoViewModel(
    val interactor: AvailableDiscountsInfoInteractor,
    private val dispatchers: AppDispatchers,
    mapper: AvailableDiscountsInfoMapper,
) : ViewModel() {

    val stateFlow: StateFlow<AvailableDiscountsInfoState> = interactor.stateFlow

    val viewStateFlow: StateFlow<AvailableDiscountsInfoViewState> =
        stateFlow
            .mapWithDistinct(mapper)
            .flowOn(dispatchers.io)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = mapper(interactor.stateFlow.value),
            )

    override fun onCleared() {
        // The interactor is cancelled before the base cleanup, so its coroutines stop together
        // with the view model.
        interactor.cancel()
        super.onCleared()
    }
}
