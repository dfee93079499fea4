/*
 * View model factory that builds a subcomponent from stored screen arguments and takes its view
 * model.
 */
package lansatec.subscriptions.subscriptions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lansatec.subscriptions.subscriptions.SubscriptionsArguments

class SubscriptionsFactory(
  private val arguments: SubscriptionsArguments,
  private val factory: SubscriptionsComponent.Factory
) : ViewModelProvider.Factory {
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // Each call builds a new subcomponent. The requested class is not checked, so callers must ask
    // for the view model type this provider supplies.
    return factory.create(arguments).providesViewModelProvider.get() as T
  }
}
