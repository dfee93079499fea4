/*
 * Declares a single-method factory that builds the purchase screen's dependency subcomponent from
 * its arguments; BuySubscriptionFactory reads providesViewModelProvider from the returned
 * component.
 */
package lansatec.subscriptions.buysubscription

import com.lansatec.subscriptions.buysubscription.BuySubscriptionArguments
import com.lansatec.subscriptions.di.`DaggerSubscriptionsComponent$BuySubscriptionSubComponentImpl` as BuySubscriptionSubComponentImpl

interface BuySubscriptionComponent {

    fun interface Factory {
        fun create(
            arguments: BuySubscriptionArguments
        ): BuySubscriptionSubComponentImpl
    }
}
