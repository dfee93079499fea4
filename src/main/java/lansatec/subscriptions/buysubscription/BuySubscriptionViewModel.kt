/*
 * Wraps the buy-subscription model for the screen. Side effects pass through unchanged, the
 * model's state is mapped into a view state, and effects from the fragment are forwarded to the
 * model's store. The push handler container is exposed so the fragment can add and remove its
 * handler. Clearing the view model cancels the model.
 */
package lansatec.subscriptions.buysubscription

import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionModel
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.subscriptions.buysubscription.BuySubscriptionArguments
import com.torletor.platform.coroutine.android.mapWithDistinct
import com.torletor.platform.push.collector.data.ScreenPushHandlerContainer
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

internal class BuySubscriptionViewModel(
    val interactor: BuySubscriptionModel,
    val handlerContainer: ScreenPushHandlerContainer,
    mapper: BuySubscriptionViewStateMapper,
    arguments: BuySubscriptionArguments,
    isPayAvailable: Boolean,
) : ViewModel() {
    val sideEffectFlow = interactor.sideEffectFlow
    /**
     * Mapped with mapWithDistinct and held as a StateFlow in viewModelScope. Lazily starts
     * collecting at the first subscriber and keeps collecting until the scope ends. Until the
     * model emits, the value is the mapper applied to a state built from the arguments and
     * isPayAvailable, with the remaining positional fields set to null, false or empty lists.
     */
    val viewState =
        interactor.stateFlow.mapWithDistinct(mapper).stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            mapper(
                BuySubscriptionState(
                    arguments.contentGuid,
                    arguments.subscription,
                    arguments.activeActualSubscription,
                    "LENTA_PAY_INDEX",
                    null,
                    null,
                    false,
                    false,
                    false,
                    null,
                    false,
                    false,
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    null,
                    false,
                    isPayAvailable,
                    false,
                    false,
                    false,
                    arguments.analyticsSource,
                    arguments.closeDetailsOnExit
                )
            )
        )

    /**
     * All fragment input goes through here, including UI events, pushes and the payment binding.
     */
    fun effect(effect: BuySubscriptionEffect) {
        interactor.store.effect(effect)
    }

    override fun onCleared() {
        // The imported cancel is the coroutines extension on CoroutineScope, so the model's own
        // scope and its work are stopped before super.onCleared() runs.
        interactor.cancel()
        super.onCleared()
    }
}
