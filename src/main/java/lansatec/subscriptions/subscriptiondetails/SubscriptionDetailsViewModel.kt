/*
 * Connects the MVI interactor to the UI. The interactor's state flow is mapped through the view
 * state mapper into a StateFlow that the Compose content reads. Effects are passed straight to the
 * interactor, and the interactor is cancelled when the view model is cleared.
 */
package lansatec.subscriptions.subscriptiondetails

import lansatec.subscriptions.subscriptiondetails.mvi.SubscriptionDetailsInteractor
import lansatec.subscriptions.subscriptiondetails.mvi.SubscriptionDetailsStore
import lansatec.subscriptions.subscriptiondetails.view.SubscriptionDetailsViewState
import lansatec.subscriptions.subscriptiondetails.view.SubscriptionDetailsViewStateMapper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsArguments
import com.torletor.platform.coroutine.android.mapWithDistinct
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class SubscriptionDetailsViewModel(
    internal val interactor: SubscriptionDetailsInteractor,
    arguments: SubscriptionDetailsArguments,
    mapper: SubscriptionDetailsViewStateMapper
) : ViewModel() {

    /**
     * Until the mapped flow emits, viewState holds the mapping of a state built from the screen
     * arguments, with offer loading and the conditions sheet both off. Lazily starts collecting at
     * the first subscriber and keeps collecting until viewModelScope is cancelled.
     */
    val viewState: StateFlow<SubscriptionDetailsViewState> =
        interactor
            .stateFlow
            .mapWithDistinct(mapper)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = mapper.invoke(
                    SubscriptionDetailsStore.State(
                        subscription = arguments.subscription,
                        activeActualSubscription = arguments.activeActualSubscription,
                        extraInfoCashback = arguments.extraInfoCashback,
                        extraInfoDiscount = arguments.extraInfoDiscount,
                        contentGuid = arguments.contentGuid,
                        hasCouponSubscriptions = arguments.hasCouponSubscriptions,
                        source = arguments.source,
                        isOfferLoading = false,
                        detailedConditionsBottomSheetIsShow = false
                    )
                )
            )

    /**
     * There is no filtering or transformation here, so every effect, including OnResume from the
     * fragment, reaches the interactor unchanged.
     */
    fun effect(event: SubscriptionDetailsStore.Effect) {
        interactor.effect(event)
    }

    override fun onCleared() {
        // cancel is the coroutines extension imported above, so the interactor's coroutine work
        // stops before the base cleanup runs.
        interactor.cancel()
        super.onCleared()
    }
}
