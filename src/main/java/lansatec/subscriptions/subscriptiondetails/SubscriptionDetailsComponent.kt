/*
 * Declares how the subscription details dependency graph is built from screen arguments.
 */
package lansatec.subscriptions.subscriptiondetails

import com.lansatec.subscriptions.di.`DaggerSubscriptionsComponent$SubscriptionDetailsSubComponentImpl`
import com.lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsArguments

interface SubscriptionDetailsComponent {

    interface Factory {
        /**
         * SubscriptionDetailsFactory calls this and reads the view model provider from the result.
         */
        fun create(args: SubscriptionDetailsArguments): `DaggerSubscriptionsComponent$SubscriptionDetailsSubComponentImpl`
    }
}
