/*
 * Exposes the subscriptions screen as a StateFlow of view states. The interactor's state flow is
 * mapped to view states on the default dispatcher and shared in viewModelScope. Before the
 * interactor emits, the flow starts from a view state built from the reducer's initial state for
 * the screen arguments.
 */
package lansatec.subscriptions.subscriptions

import lansatec.subscriptions.subscriptions.mvi.SubscriptionsInteractor
import lansatec.subscriptions.subscriptions.mvi.reducer.SubscriptionsReducer
import lansatec.subscriptions.subscriptions.viewstate.SubscriptionsStateMapper
import lansatec.subscriptions.subscriptions.viewstate.SubscriptionsViewState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.subscriptions.subscriptions.SubscriptionsArguments
import com.torletor.platform.coroutine.android.mapWithDistinct
import com.torletor.platform.push.collector.data.ScreenPushHandlerContainer
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class SubscriptionsViewModel(
    val dependencies: Dependencies,
    val handlerContainer: ScreenPushHandlerContainer,
    val analytics: SubscriptionsAnalytics
) : ViewModel() {

    /**
     * SharingStarted.Lazily starts collecting at the first subscriber and keeps running until
     * viewModelScope ends. Until the interactor emits, collectors see the initial value.
     */
    val stateFlow: StateFlow<SubscriptionsViewState> =
        dependencies.run {
            // flowOn applies upstream, so both the interactor flow and the mapping run on the
            // default dispatcher rather than the main thread.
            interactor.stateFlow
                .mapWithDistinct(stateToViewStateMapper)
                .flowOn(dispatchers.default)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = dependencies.stateToViewStateMapper(
                SubscriptionsReducer.initState(
                    dependencies.arguments
                )
            )
        )

    override fun onCleared() {
        // Because the interactor is cancelled as a coroutine scope, its coroutines end together
        // with this view model.
        dependencies.interactor.cancel()
        super.onCleared()
    }

    data class Dependencies(
        val interactor: SubscriptionsInteractor,
        val dispatchers: AppDispatchers,
        val stateToViewStateMapper: SubscriptionsStateMapper,
        val arguments: SubscriptionsArguments
    )
}
