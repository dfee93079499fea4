package com.torletor.platform.support.analytics

@Suppress("EnumEntryName")
enum class SupportMethodsSource {
    profile,
    order_details,
    order_history,
    feedback,
    auth,
    faq,
    order_status,
    start_page,
}
