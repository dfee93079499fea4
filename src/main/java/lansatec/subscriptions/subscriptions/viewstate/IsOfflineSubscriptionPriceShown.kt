package lansatec.subscriptions.subscriptions.viewstate

fun interface IsOfflineSubscriptionPriceShown {
    operator fun invoke(): Boolean
}
