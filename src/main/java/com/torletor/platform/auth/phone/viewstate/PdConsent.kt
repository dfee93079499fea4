/*
 * Bundles the consent text type, three link URLs and an override flag.
 */
package com.torletor.platform.auth.phone.viewstate

data class PdConsent(
    val textType: PdConsentTextType,
    val loyaltyUrl: String,
    val consentDataUrl: String,
    val processingUrl: String,
    val isAndroidLegalLinksOverride: Boolean,
)
