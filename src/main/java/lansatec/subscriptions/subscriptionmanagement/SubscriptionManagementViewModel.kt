/*
 * Holds the screen's state. The interactor's state flow is mapped to a view state for Compose,
 * effects from the UI are forwarded to the interactor, and the interactor is cancelled when the
 * view model is cleared.
 */
package lansatec.subscriptions.subscriptionmanagement

import lansatec.subscriptions.subscriptionmanagement.mvi.SubscriptionManagementInteractor
import lansatec.subscriptions.subscriptionmanagement.mvi.SubscriptionManagementStore
import lansatec.subscriptions.subscriptionmanagement.viewstate.SubscriptionManagementViewStateMapper

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementArguments
import com.torletor.platform.coroutine.android.mapWithDistinct

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class SubscriptionManagementViewModel(
    val interactor: SubscriptionManagementInteractor,
    val analytics: SubscriptionManagementAnalytics,
    val args : SubscriptionManagementArguments,
    isDarkMode: Boolean,
    mapper: SubscriptionManagementViewStateMapper
) : ViewModel() {

    /**
     * Collection of the interactor starts with the first subscriber and lasts until viewModelScope
     * ends. The initial value maps a store state built from the arguments and isDarkMode, so
     * collectors have a value before the interactor emits.
     */
    val viewState = interactor.stateFlow
        .mapWithDistinct(mapper)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = mapper.invoke(state = SubscriptionManagementStore.State(
                args.contentGuid,
                args.actualSubscription,
                false,
                true,
                false,
                true,
                false,
                false,
                false,
                null,
                null,
                isDarkMode
            ))
        )

    fun effect(effect: SubscriptionManagementStore.Effect) {
        interactor.effect(effect)
    }

    override fun onCleared() {
        // Cancels the interactor as a coroutine scope, so its work stops when the screen's view
        // model goes away.
        interactor.cancel()
        super.onCleared()
    }
}
