/*
 * Defines every input the phone entry store accepts as one sealed set, so a `when` over it can
 * cover all cases without an else branch. The cases mix user actions, such as phone edits, consent
 * toggles, legal links and submission, with outcomes fed back to the store, such as SMS or call
 * success, failure, a blocked user and a resolved advertising permission.
 */
package com.torletor.kmp.auth.enterphone.mvi

import com.torletor.kmp.auth.common.EnterPhoneError
import com.torletor.kmp.auth.common.navigation.AuthSupportDestination

sealed interface EnterPhoneEffect {
    data object Started : EnterPhoneEffect
    data object ScreenShown : EnterPhoneEffect
    data object BackRequested : EnterPhoneEffect
    data object SupportOpened : EnterPhoneEffect
    data object PersonalDataProcessingLegalRequested : EnterPhoneEffect
    data object PersonalDataCollectionLegalRequested : EnterPhoneEffect
    data object LoyaltyProgramLegalRequested : EnterPhoneEffect
    data class PhoneChanged(val phone: String) : EnterPhoneEffect
    /**
     * The value is nullable, like `consentSelected` in `EnterPhoneState`, so null can travel as a
     * third value besides true and false.
     */
    data class ConsentChanged(val selected: Boolean?) : EnterPhoneEffect
    data class AdvertisingMailingChanged(val selected: Boolean) : EnterPhoneEffect
    data object Submit : EnterPhoneEffect
    data object UserBlocked : EnterPhoneEffect
    data class SmsSucceeded(val timeoutSeconds: Int) : EnterPhoneEffect
    data class CallSucceeded(val confirmationNumber: String) : EnterPhoneEffect
    data class SubmissionFailed(val error: EnterPhoneError) : EnterPhoneEffect
    data class AdvertisingPermissionResolved(val granted: Boolean) : EnterPhoneEffect
    data class SupportDestinationSelected(val destination: AuthSupportDestination) : EnterPhoneEffect
}
