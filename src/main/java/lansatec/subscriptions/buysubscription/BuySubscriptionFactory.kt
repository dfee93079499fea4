/*
 * Supplies the purchase screen's view model to ViewModelProvider. Each create call builds a new
 * subcomponent from the stored arguments and returns the view model that component provides.
 */
package lansatec.subscriptions.buysubscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.lansatec.subscriptions.buysubscription.BuySubscriptionArguments

@Suppress("UNCHECKED_CAST")
internal class BuySubscriptionFactory(
    private val arguments: BuySubscriptionArguments,
    private val factory: BuySubscriptionComponent.Factory
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored and the cast to T is unchecked, so asking for any other class fails
     * with ClassCastException only where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(arguments)
            .providesViewModelProvider.get() as T
    }
}
