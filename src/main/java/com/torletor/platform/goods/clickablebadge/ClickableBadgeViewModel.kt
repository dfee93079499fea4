/*
 * Turns the interactor's state into view state through the mapper, in viewModelScope, so the
 * mapping stops once the view model is cleared.
 */
package com.torletor.platform.goods.clickablebadge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.coroutine.extensions.map
import com.torletor.platform.goods.clickablebadge.mapper.ClickableBadgeToViewStateMapper
import com.torletor.platform.goods.clickablebadge.mvi.ClickableBadgeInteractor
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class ClickableBadgeViewModel(
    val interactor: ClickableBadgeInteractor,
    mapper: ClickableBadgeToViewStateMapper
) : ViewModel() {

    val stateFlow: StateFlow<ClickableBadgeViewState> = interactor.stateFlow
        .map(viewModelScope, mapper::invoke)

    override fun onCleared() {
        // The interactor is a coroutine scope, and cancelling it stops its work.
        interactor.cancel()
        super.onCleared()
    }
}
