package com.torletor.platform.cart.checkout.viewstate

data class EmailReceiptViewState(
    val isVisible: Boolean,
    val text: String,
    val emailValue: String?,
    val endIcon: EndIcon,
    val isEnabled: Boolean,
    val showEditFields: Boolean,
    val needWasShownAnalyticsEvent: Boolean
) {
    val title: String
        get() = text

    val subtitle: String?
        get() = emailValue

    val wasBlockShownAnalyticsSent: Boolean
        get() = needWasShownAnalyticsEvent

    enum class EndIcon {
        Plus,
        Check
    }
}
