package lansatec.subscriptions.mysubscriptions

/**
 * Events for the my-subscriptions screen: item presses, viewing and closing.
 */
interface MySubscriptionsAnalytics {
    fun subscriptionPressed(
        uniqueIdentifier: String,
        image: String,
        title: String,
        isCoupon: Boolean,
        isActualSubscription: Boolean
    )

    fun viewMySubscriptions()
    fun mySubscriptionsClose()
}
