/*
 * Declares the subscriptions feature as a Component that exposes one factory per screen-level
 * component. Callers obtain each subscriptions screen's component from these factories.
 */
package lansatec.subscriptions

import lansatec.subscriptions.buysubscription.BuySubscriptionComponent
import lansatec.subscriptions.mysubscriptions.MySubscriptionsComponent
import lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsComponent
import lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementComponent
import lansatec.subscriptions.subscriptionpaymentmethod.SubscriptionPaymentMethodComponent
import lansatec.subscriptions.subscriptions.SubscriptionsComponent
import lansatec.subscriptions.subscriptionslentapayinfo.SubscriptionsLentaPayInfoComponent
import com.lansatec.feature.api.Component

interface SubscriptionsApi : Component {

    val buySubscriptionFactory: BuySubscriptionComponent.Factory

    /**
     * Named for coupons, but typed as the factory of SubscriptionsComponent.
     */
    val allSubscriptionCouponsFactory: SubscriptionsComponent.Factory

    /**
     * Supplies the component for the subscription Lenta Pay info screen.
     */
    val subscriptionsLentaPayInfoFactory: SubscriptionsLentaPayInfoComponent.Factory

    val subscriptionPaymentMethodFactory: SubscriptionPaymentMethodComponent.Factory

    val mySubscriptionsFactory: MySubscriptionsComponent.Factory

    val subscriptionDetailsFactory: SubscriptionDetailsComponent.Factory

    /**
     * Supplies the component for managing an existing subscription, separate from the details
     * factory above.
     */
    val subscriptionManagementFactory: SubscriptionManagementComponent.Factory
}
