/*
 * Adapts the subscription component factory to ViewModelProvider. Each create call builds a new
 * subcomponent from the stored arguments and takes the view model from that subcomponent's
 * provider.
 */
package lansatec.subscriptions.mysubscriptions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lansatec.subscriptions.di.`DaggerSubscriptionsComponent$MySubscriptionsSubComponentImpl` as MySubscriptionsSubComponentImpl
import com.lansatec.subscriptions.mysubscriptions.MySubscriptionsArguments

class MySubscriptionsFactory(
    val arguments: MySubscriptionsArguments,
    val factory: MySubscriptionsComponent.Factory
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component: MySubscriptionsSubComponentImpl = factory.create(arguments)
        // modelClass is never consulted, so the cast holds only when the caller asks for the view
        // model class that the component provides.
        @Suppress("UNCHECKED_CAST")
        return component.providesViewModelProvider.get() as T
    }
}
