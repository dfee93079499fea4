/*
 * Turns each enter-phone screen intent into the effect the MVI pipeline consumes, or into null
 * when the intent produces no effect. Most intents map one to one and carry their payload along.
 * Consent link clicks are routed by link kind onto the loyalty or personal-data-processing legal
 * request. A support method choice becomes an effect only when its command resolves to a support
 * destination.
 */
package com.torletor.platform.auth.phone.intent

import com.torletor.kmp.auth.common.navigation.AuthSupportDestination
import com.torletor.kmp.auth.enterphone.mvi.EnterPhoneEffect
import com.torletor.platform.auth.common.support.toAuthSupportDestination
import com.torletor.platform.toggle.authconsent.AuthConsentLinkKind

/**
 * Intent -> Effect. Интенты, для которых нет эффекта, отображаются в null.
 */
internal fun EnterPhoneIntent.toEffect(): EnterPhoneEffect? = when (this) {
    is EnterPhoneIntent.PhoneChanged -> EnterPhoneEffect.PhoneChanged(phone)
    is EnterPhoneIntent.ConsentChanged -> EnterPhoneEffect.ConsentChanged(selected)
    is EnterPhoneIntent.AdvertisingMailingChanged -> EnterPhoneEffect.AdvertisingMailingChanged(selected)
    is EnterPhoneIntent.AdvertisingPermissionResolved -> EnterPhoneEffect.AdvertisingPermissionResolved(false)
    EnterPhoneIntent.Submit -> EnterPhoneEffect.Submit
    EnterPhoneIntent.ScreenShown -> EnterPhoneEffect.ScreenShown
    EnterPhoneIntent.NavigateBack -> EnterPhoneEffect.BackRequested
    EnterPhoneIntent.LoyaltyProgramLegalRequested -> EnterPhoneEffect.LoyaltyProgramLegalRequested
    EnterPhoneIntent.PersonalDataCollectionLegalRequested -> EnterPhoneEffect.PersonalDataCollectionLegalRequested
    EnterPhoneIntent.PersonalDataProcessingLegalRequested -> EnterPhoneEffect.PersonalDataProcessingLegalRequested
    is EnterPhoneIntent.ConsentLinkClicked ->
        when (kind) {
            // A link and its description text lead to the same legal screen request. For example,
            // a click with kind LOYALTY_PROGRAM_DESCRIPTION yields LoyaltyProgramLegalRequested.
            AuthConsentLinkKind.LOYALTY_PROGRAM, AuthConsentLinkKind.LOYALTY_PROGRAM_DESCRIPTION ->
                EnterPhoneEffect.LoyaltyProgramLegalRequested
            // Processing links map the same way; every other kind falls through to null, so that
            // click emits no effect.
            AuthConsentLinkKind.PERSONAL_DATA_PROCESSING, AuthConsentLinkKind.PERSONAL_DATA_PROCESSING_DESCRIPTION ->
                EnterPhoneEffect.PersonalDataProcessingLegalRequested
            else -> null
        }
    is EnterPhoneIntent.MarketingLinkClicked -> null
    EnterPhoneIntent.OpenSupport -> EnterPhoneEffect.SupportOpened
    is EnterPhoneIntent.SelectSupportMethod -> command.toAuthSupportDestination()?.let { destination: AuthSupportDestination ->
        EnterPhoneEffect.SupportDestinationSelected(destination)
    }
    // Closing the delete-user-info or support sheets yields null, so toEffect hands the pipeline
    // nothing for them.
    EnterPhoneIntent.CloseDeleteUserInfo -> null
    EnterPhoneIntent.CloseSupport -> null
}
