/*
 * Turns a subscription-status summary into event parameters. subscriptionList goes in as given.
 * Each of the four subscription arguments is reduced to whether it was found, written as the
 * string "true" or "false" rather than a Boolean. The subscription objects themselves are never
 * copied into the map.
 */
package ru.talrolor.ui.lentapay.integration

import com.torletor.platform.lentapay.entity.SubscriptionsList

internal class PaymentTypesLambda3(
    private val subscriptionList: String?,
    private val activatedSubscription: SubscriptionsList.Subscription?,
    private val deactivatedSubscription: SubscriptionsList.Subscription?,
    private val needBankPayloadSubscription: SubscriptionsList.Subscription?,
    private val needToLinkBankSubscription: SubscriptionsList.Subscription?
) : (HashMap<String, Any?>) -> Unit {
    /**
     * Each flag compares against null only, so any found subscription gives "true" regardless of
     * its contents. A missing one gives "false".
     */
    override fun invoke(params: HashMap<String, Any?>) {
        params.putAll(
            mapOf(
                "subscriptionList" to subscriptionList,
                "activatedSubscription" to (activatedSubscription != null).toString(),
                "deactivatedSubscription" to (deactivatedSubscription != null).toString(),
                "needBankPayloadSubscription" to (needBankPayloadSubscription != null).toString(),
                "needToLinkBankSubscription" to (needToLinkBankSubscription != null).toString(),
            )
        )
    }
}
