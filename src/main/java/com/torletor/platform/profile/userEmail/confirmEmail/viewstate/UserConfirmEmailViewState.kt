/*
 * Holds everything the confirm-email screen renders as resolved text and flags, so the view needs
 * no further logic.
 */
package com.torletor.platform.profile.userEmail.confirmEmail.viewstate

import com.torletor.platform.auth.sms.viewstate.SmsCodeAreaAppearance
import com.torletor.platform.profile.analytics.ProfileSource

/**
 * toViewState never sets smsCodeAreaAppearance, so it stays INPUT unless a caller copies it.
 */
data class UserConfirmEmailViewState(
    val email: String,
    val codeInput: String,
    val isButtonEnabled: Boolean,
    val isButtonLoading: Boolean,
    val buttonText: String,
    val isCodeInputEnabled: Boolean,
    val isEnteredPhoneEnabled: Boolean,
    val smsCodeAreaAppearance: SmsCodeAreaAppearance = SmsCodeAreaAppearance.INPUT,
    val isSnackbarError: Boolean,
    val source: ProfileSource,
)
