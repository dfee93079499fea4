/*
 * Adapts the dependency graph to ViewModelProvider: each create call builds a new graph from args.
 */
package lansatec.subscriptions.subscriptiondetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsArguments

@Suppress("UNCHECKED_CAST")
class SubscriptionDetailsFactory(
    private val args: SubscriptionDetailsArguments,
    private val factory: SubscriptionDetailsComponent.Factory
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val model = factory.create(args).providesViewModelProvider.get()
        // modelClass is not consulted. The object is cast to whatever T the caller requested,
        // which the fragment sets to SubscriptionDetailsViewModel.
        return model as T
    }
}
