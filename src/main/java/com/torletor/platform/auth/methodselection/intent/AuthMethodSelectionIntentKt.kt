/*
 * Translates screen intents into MethodSelectionEffect values, grouping consent links by kind.
 * Both when expressions are exhaustive over the sealed interface and the enum, so a new intent or
 * link kind will not compile until it is mapped here. JvmName fixes the name of the generated
 * facade class.
 */
@file:JvmName("AuthMethodSelectionIntentKt")

package com.torletor.platform.auth.methodselection.intent

import com.torletor.kmp.auth.methodselection.mvi.MethodSelectionEffect
import com.torletor.platform.toggle.authconsent.AuthConsentLinkKind

/** Эффект для действия экрана; null — для ссылки, у которой нет отдельного юридического текста. */
internal fun AuthMethodSelectionIntent.toEffect(): MethodSelectionEffect? =
    when (this) {
        AuthMethodSelectionIntent.ScreenResumed -> MethodSelectionEffect.ScreenResumed
        AuthMethodSelectionIntent.Back -> MethodSelectionEffect.BackRequested
        is AuthMethodSelectionIntent.EnterPhone -> MethodSelectionEffect.EnterPhoneRequested(advertisingMailingSelected)
        is AuthMethodSelectionIntent.SocialClicked -> MethodSelectionEffect.SocialClicked(provider)
        is AuthMethodSelectionIntent.ConsentSelected -> MethodSelectionEffect.ConsentSelected(checked)
        is AuthMethodSelectionIntent.AdvertisingMailingSelected ->
            MethodSelectionEffect.AdvertisingMailingSelected(checked)
        is AuthMethodSelectionIntent.ConsentLinkRequested -> when (kind) {
            AuthConsentLinkKind.LOYALTY_PROGRAM, AuthConsentLinkKind.LOYALTY_PROGRAM_DESCRIPTION ->
                MethodSelectionEffect.LoyaltyProgramLegalRequested
            AuthConsentLinkKind.PERSONAL_DATA_PROCESSING, AuthConsentLinkKind.PERSONAL_DATA_PROCESSING_DESCRIPTION ->
                MethodSelectionEffect.PersonalDataProcessingLegalRequested
            // These two kinds yield null, so callers must handle the case where there is no
            // effect.
            AuthConsentLinkKind.MARKETING, AuthConsentLinkKind.ADVERTISING_MAILING_SUBSCRIBE -> null
        }
        // The direct intent gives the same effect as a loyalty link, so both paths request the
        // same legal text.
        AuthMethodSelectionIntent.LoyaltyProgram -> MethodSelectionEffect.LoyaltyProgramLegalRequested
        AuthMethodSelectionIntent.PersonalDataProcessing ->
            MethodSelectionEffect.PersonalDataProcessingLegalRequested
    }
