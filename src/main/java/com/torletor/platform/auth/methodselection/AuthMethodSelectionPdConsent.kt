package com.torletor.platform.auth.methodselection

data class AuthMethodSelectionPdConsent(
    val loyaltyUrl: String,
    val processingUrl: String,
    val showLoyalty: Boolean,
)
