/*
 * Adapts the Dagger subcomponent factory to ViewModelProvider.Factory, so the fragment's
 * ViewModelProvider can build the screen's view model with its arguments.
 */
package lansatec.subscriptions.subscriptionmanagement

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementArguments

@Keep
class SubscriptionManagementFactory(
    val arguments: SubscriptionManagementArguments,
    val factory: SubscriptionManagementComponent.Factory
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted: each call builds a new subcomponent and returns that
        // provider's view model, cast unchecked to T.
        return factory.create(arguments).providesViewModelProvider.get() as T
    }
}
