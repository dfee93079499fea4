/*
 * Declares the analytics events of the my-subscriptions screen: a pressed subscription with its
 * promo details, the screen view and the screen close.
 */
package lansatec.subscriptions.mysubscriptions

interface MySubscriptionsAnalytics {
    fun subscriptionPressed(
        status: String?,
        promoId: String,
        promoTitle: String?,
        onlinePurchase: Boolean,
        autoProlongation: Boolean,
    )

    fun viewMySubscriptions()
    fun mySubscriptionsClose()
}
