package com.lansatec.subscriptions

enum class SubscriptionScanSource {
    SUBSCRIPTIONS,
    SUBSCRIPTION_DETAILS
}
