/*
 * Turns the interactor's state into view states for the screen and cancels the interactor when the
 * view model is cleared.
 */
package com.torletor.platform.lentapay.subscriptioneditlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.lentapay.subscriptioneditlist.mapper.SubscriptionEditListStateToViewStateMapper
import com.torletor.platform.lentapay.subscriptioneditlist.mvi.SubscriptionEditListInteractor

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class SubscriptionEditListViewModel(
    val interactor: SubscriptionEditListInteractor,
    val analytics: LentaPayAnalytics,
    mapper: SubscriptionEditListStateToViewStateMapper,
) : ViewModel() {

    /**
     * With Lazily, mapping starts at the first collector and runs until viewModelScope ends. Until
     * then, initialValue maps the interactor's current value so readers always have a view state.
     */
    val stateFlow = interactor.stateFlow.map {
        mapper(it)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = mapper(interactor.stateFlow.value)
    )

    override fun onCleared() {
        // The interactor is cancelled as a coroutine scope, which stops its work together with the
        // screen.
        interactor.cancel()
        super.onCleared()
    }
}
