/*
 * Lists the user actions the enter-phone screen can raise as one sealed type, so a `when` over it
 * must handle each case. The view model turns some of them into model effects with toEffect.
 */
package com.torletor.platform.auth.phone.intent

import com.torletor.platform.support.navigation.SupportCommand
import com.torletor.platform.toggle.authconsent.AuthConsentLinkKind

sealed interface EnterPhoneIntent {
    data object ScreenShown : EnterPhoneIntent

    data class PhoneChanged(
        val phone: String,
    ) : EnterPhoneIntent

    /**
     * The view model also sends this itself with true when the consent checkboxes are hidden.
     */
    data class ConsentChanged(
        val selected: Boolean,
    ) : EnterPhoneIntent

    data class ConsentLinkClicked(
        val kind: AuthConsentLinkKind,
        val title: String,
        val url: String,
    ) : EnterPhoneIntent

    data class MarketingLinkClicked(
        val title: String,
        val url: String,
    ) : EnterPhoneIntent

    data object PersonalDataCollectionLegalRequested : EnterPhoneIntent

    data object PersonalDataProcessingLegalRequested : EnterPhoneIntent

    data object LoyaltyProgramLegalRequested : EnterPhoneIntent

    /**
     * Also built from the screen's initial mailing argument at start-up.
     */
    data class AdvertisingMailingChanged(
        val selected: Boolean,
    ) : EnterPhoneIntent

    data object AdvertisingPermissionResolved : EnterPhoneIntent

    data object Submit : EnterPhoneIntent

    data object NavigateBack : EnterPhoneIntent

    data object CloseDeleteUserInfo : EnterPhoneIntent

    data object OpenSupport : EnterPhoneIntent

    data object CloseSupport : EnterPhoneIntent

    /**
     * Carries the support command picked after OpenSupport.
     */
    data class SelectSupportMethod(
        val command: SupportCommand,
    ) : EnterPhoneIntent
}
