/*
 * Converts the shared confirm-email state into the Android view state, resolving string resources
 * through the given Context. The resend button, code input and entered-email flags all derive from
 * the countdown, the loading kind and the failure.
 */
package com.torletor.platform.profile.userEmail.confirmEmail.viewstate

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailLoading
import com.torletor.kmp.profile.confirmemail.mvi.ConfirmEmailState
import com.torletor.platform.profile.userEmail.mapper.toProfileSource

fun ConfirmEmailState.toViewState(context: Context): UserConfirmEmailViewState {
    val formattedButtonText = when {
        // A zero countdown shows the plain resend text. Otherwise, for example at 42 seconds, the
        // seconds template is formatted with 42 as its argument.
        timeoutSeconds == 0L -> {
            context.getString(R.string.lp_profile_confirm_user_email_send_again)
        }
        else -> {
            context.getString(
                R.string.lp_profile_confirm_user_email_send_again_in_seconds,
                timeoutSeconds
            )
        }
    }

    return UserConfirmEmailViewState(
        email = email,
        codeInput = codeInput,
        isButtonEnabled = timeoutSeconds == 0L,
        isButtonLoading = loading == ConfirmEmailLoading.LOADING_REQUEST_CODE,
        buttonText = formattedButtonText,
        isCodeInputEnabled = loading != ConfirmEmailLoading.LOADING_REQUEST_CODE,
        isEnteredPhoneEnabled = loading != ConfirmEmailLoading.LOADING_REQUEST_CODE,
        isSnackbarError = failure != null,
        source = source.toProfileSource(),
    )
}
