package lansatec.subscriptions.subscriptiondetails

enum class SubscribeButtonType {
    EMPTY,
    PURCHASE,
    PROLONGATION,
    MANAGE,
}
