/*
 * Turns each EnterPhoneEffect, including the SubmissionStarted, PhoneTooShort and
 * PhoneValidationFailed values, into a new EnterPhoneState copy and never changes the state it
 * receives. Navigation, legal, support and lifecycle effects return the state unchanged. Input
 * effects copy in the new value. Submission outcomes toggle isLoading and the phone error flag.
 */
package com.torletor.kmp.auth.enterphone.reducer

import com.torletor.kmp.auth.enterphone.mvi.EnterPhoneEffect
import com.torletor.kmp.auth.enterphone.mvi.EnterPhoneState
import com.torletor.kmp.auth.enterphone.mvi.PhoneTooShort
import com.torletor.kmp.auth.enterphone.mvi.PhoneValidationFailed
import com.torletor.kmp.auth.enterphone.mvi.SubmissionStarted

/**
 * Because the when is used as an expression, it must cover every effect, so each new effect type
 * needs a branch here.
 */
public val EnterPhoneReducer: (EnterPhoneEffect, EnterPhoneState) -> EnterPhoneState =
  { event, state ->
    when (event) {
      EnterPhoneEffect.BackRequested,
      EnterPhoneEffect.LoyaltyProgramLegalRequested,
      EnterPhoneEffect.PersonalDataCollectionLegalRequested,
      EnterPhoneEffect.PersonalDataProcessingLegalRequested,
      EnterPhoneEffect.SupportOpened,
      is EnterPhoneEffect.SupportDestinationSelected,
      EnterPhoneEffect.Started,
      EnterPhoneEffect.ScreenShown ->
        state

      is EnterPhoneEffect.PhoneChanged ->
        state.copy(
          phoneInput = event.phone,
          isPhoneInputError = false,
        )

      is EnterPhoneEffect.ConsentChanged -> state.copy(consentSelected = event.selected)

      is EnterPhoneEffect.AdvertisingMailingChanged ->
        state.copy(advertisingMailingSelected = event.selected)

      is EnterPhoneEffect.AdvertisingPermissionResolved ->
        state.copy(permissionAdvCommunications = event.granted)

      // Submit and SubmissionStarted both set isLoading, but only SubmissionStarted also clears
      // the error flag.
      EnterPhoneEffect.Submit ->
        state.copy(isLoading = true)

      SubmissionStarted -> state.copy(isPhoneInputError = false, isLoading = true)

      // A phone that is too short stops loading without raising the input error, unlike
      // PhoneValidationFailed.
      PhoneTooShort -> state.copy(isPhoneInputError = false, isLoading = false)

      PhoneValidationFailed -> state.copy(isPhoneInputError = true, isLoading = false)

      is EnterPhoneEffect.CallSucceeded,
      is EnterPhoneEffect.SmsSucceeded,
      EnterPhoneEffect.UserBlocked,
      is EnterPhoneEffect.SubmissionFailed,
      ->
        state.copy(isLoading = false)
    }
  }
