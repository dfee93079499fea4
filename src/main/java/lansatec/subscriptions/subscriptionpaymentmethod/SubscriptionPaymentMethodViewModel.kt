/*
 * Bridges the MVI model to the UI. It exposes the model's side effects unchanged, maps its state
 * flow through the view state mapper, and forwards UI effects to the model's store. The model's
 * coroutine scope is cancelled when the ViewModel is cleared.
 */
package lansatec.subscriptions.subscriptionpaymentmethod

import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodModel
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import lansatec.subscriptions.subscriptionpaymentmethod.viewstate.SubscriptionPaymentMethodViewStateMapper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.platform.coroutine.android.mapWithDistinct
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class SubscriptionPaymentMethodViewModel(
    private val interactor: SubscriptionPaymentMethodModel,
    mapper: SubscriptionPaymentMethodViewStateMapper,
) : ViewModel() {

    val sideEffectFlow = interactor.sideEffectFlow

    /**
     * Collection starts lazily on the first subscriber. Until the model emits, the value is the
     * mapper applied to a default State, so the screen always has a view state to render.
     */
    val viewState = interactor.stateFlow
        .mapWithDistinct(mapper)
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            mapper(SubscriptionPaymentMethodStore.State())
        )

    fun effect(effect: SubscriptionPaymentMethodStore.Effect) {
        interactor.store.effect(effect)
    }

    override fun onCleared() {
        // interactor is a CoroutineScope, and cancelling it stops the work it launched, which
        // viewModelScope does not cover.
        interactor.cancel()
        super.onCleared()
    }
}
