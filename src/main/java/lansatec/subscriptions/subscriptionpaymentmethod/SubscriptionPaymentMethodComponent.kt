/*
 * A factory contract whose create takes no arguments and returns the subcomponent implementation,
 * which SubscriptionPaymentMethodFactory reads its ViewModel provider from.
 */
package lansatec.subscriptions.subscriptionpaymentmethod

import com.lansatec.subscriptions.di.`DaggerSubscriptionsComponent$SubscriptionPaymentMethodSubComponentImpl`

interface SubscriptionPaymentMethodComponent {
    interface Factory {

        fun create(
        ): `DaggerSubscriptionsComponent$SubscriptionPaymentMethodSubComponentImpl`
    }
}
