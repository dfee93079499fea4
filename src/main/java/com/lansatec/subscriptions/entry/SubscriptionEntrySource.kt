package com.lansatec.subscriptions.entry

enum class SubscriptionEntrySource(val analyticsValue: String) {
    PROFILE("profile"),
    START("start"),
    CATEGORIES("categories"),
    CASHBACK_CATEGORIES("cashback_categories"),
    ORDER_HISTORY("order_history"),
    CATALOG("listing"),
    PRODUCT_PAGE("product_page")
}
