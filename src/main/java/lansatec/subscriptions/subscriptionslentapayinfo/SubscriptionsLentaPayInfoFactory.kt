/*
 * ViewModelProvider factory that builds a new component on every create call and returns that
 * component's view model, ignoring modelClass.
 */
package lansatec.subscriptions.subscriptionslentapayinfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SubscriptionsLentaPayInfoFactory(
    private val factory: SubscriptionsLentaPayInfoComponent.Factory
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component = factory.create()
        // The cast is unchecked, so callers must request the view model's own type.
        return component.viewModel() as T
    }
}
