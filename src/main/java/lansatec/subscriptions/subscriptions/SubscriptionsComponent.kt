/*
 * Creates the subscriptions subcomponent from screen arguments.
 */
package lansatec.subscriptions.subscriptions

import com.lansatec.subscriptions.di.`DaggerSubscriptionsComponent$SubscriptionsSubComponentImpl` as SubscriptionsSubComponentImpl
import com.lansatec.subscriptions.subscriptions.SubscriptionsArguments

interface SubscriptionsComponent {
  interface Factory {
    /**
     * Returns the concrete subcomponent implementation, so callers can reach its view model
     * provider.
     */
    fun create(arguments: SubscriptionsArguments): SubscriptionsSubComponentImpl
  }
}
