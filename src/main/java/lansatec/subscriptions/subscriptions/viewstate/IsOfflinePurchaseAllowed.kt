package lansatec.subscriptions.subscriptions.viewstate

fun interface IsOfflinePurchaseAllowed {
    operator fun invoke(contentGuid: String): Boolean
}
