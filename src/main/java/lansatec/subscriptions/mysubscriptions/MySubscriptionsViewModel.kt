/*
 * Exposes the interactor's store state to the UI as a StateFlow of view states. The state is
 * converted by the mapper, with distinct filtering applied. The interactor is cancelled when the
 * view model is cleared.
 */
package lansatec.subscriptions.mysubscriptions

import lansatec.subscriptions.mysubscriptions.mvi.MySubscriptionsInteractor
import lansatec.subscriptions.mysubscriptions.mvi.MySubscriptionsStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.subscriptions.mysubscriptions.MySubscriptionsArguments
import com.torletor.platform.coroutine.android.mapWithDistinct
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class MySubscriptionsViewModel(
    val interactor: MySubscriptionsInteractor,
    val analytics: MySubscriptionsAnalytics,
    mapper: MySubscriptionsViewStateMapper,
    arguments: MySubscriptionsArguments
) : ViewModel() {
    /**
     * Until the interactor emits, the value is the mapper applied to a store State built only from
     * the argument subscriptions. Lazily starts collecting at the first subscriber and keeps
     * collecting until viewModelScope ends.
     */
    val viewState = interactor.stateFlow.mapWithDistinct(mapper).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = mapper.invoke(
            MySubscriptionsStore.State(
                arguments.actualSubscriptions
            )
        )
    )

    override fun onCleared() {
        // The interactor is a coroutine scope of its own rather than a child of viewModelScope, so
        // its work is cancelled here explicitly.
        interactor.cancel()
        super.onCleared()
    }
}
