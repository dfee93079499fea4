/*
 * Dagger factory contract: create binds the given SubscriptionManagementArguments into the graph
 * as an instance and returns the generated subcomponent implementation, whose view model provider
 * SubscriptionManagementFactory reads.
 */
package lansatec.subscriptions.subscriptionmanagement

import com.lansatec.subscriptions.di.`DaggerSubscriptionsComponent$SubscriptionManagementSubComponentImpl`
import com.lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementArguments

import dagger.BindsInstance

interface SubscriptionManagementComponent {

    interface Factory {
        fun create(
            @BindsInstance arguments: SubscriptionManagementArguments,
        ): `DaggerSubscriptionsComponent$SubscriptionManagementSubComponentImpl`
    }
}
