package com.torletor.platform.cart.checkout.viewstate

data class EmailReceiptViewState(
    val isVisible: Boolean,
    val title: String,
    val emailValue: String?,
    val endIcon: EndIcon,
    val isEnabled: Boolean,
    val showEditFields: Boolean,
    val wasBlockShownAnalyticsSent: Boolean
) {
    enum class EndIcon {
        Plus,
        Check
    }
}
