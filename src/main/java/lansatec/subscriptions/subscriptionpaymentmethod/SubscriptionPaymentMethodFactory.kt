/*
 * Adapts the component factory to ViewModelProvider.Factory, so ViewModelProvider can build the
 * screen's ViewModel from the subcomponent.
 */
package lansatec.subscriptions.subscriptionpaymentmethod

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SubscriptionPaymentMethodFactory(
    val factory: SubscriptionPaymentMethodComponent.Factory
) : ViewModelProvider.Factory {
    /**
     * modelClass is not consulted: each call creates a fresh subcomponent and returns the instance
     * from its providesViewModelProvider, cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory
            .create()
            .providesViewModelProvider.get() as T
    }
}
