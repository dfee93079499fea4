/*
 * View model that maps the interactor's state stream into view states within viewModelScope and
 * cancels the interactor when cleared.
 */
package com.torletor.platform.goods.shopnavigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.coroutine.extensions.map
import com.torletor.platform.goods.shopnavigation.mapper.ShowPopUpNavigationToViewStateMapper
import com.torletor.platform.goods.shopnavigation.mvi.ShowPopUpNavigationInteractor
import kotlinx.coroutines.cancel

internal class ShowPopUpNavigationViewModel(
    val interactor: ShowPopUpNavigationInteractor,
    mapper: ShowPopUpNavigationToViewStateMapper
) : ViewModel() {

    val stateFlow = interactor.stateFlow
        .map(
            scope = viewModelScope,
            mapper = mapper::invoke
        )

    override fun onCleared() {
        // Cancels the interactor as a coroutine scope before the base class cleanup runs.
        interactor.cancel()
        super.onCleared()
    }
}
