/*
 * Screen state that holds the email, source and back target beside the typed code, the remaining
 * timeout, the loading status and an optional failure.
 */
package com.torletor.kmp.profile.confirmemail.mvi

import com.torletor.kmp.profile.repository.EmailBackNavigation
import com.torletor.kmp.profile.repository.ProfileFailure

data class ConfirmEmailState(
    val email: String,
    val source: String,
    val back: EmailBackNavigation,
    val codeInput: String,
    val timeoutSeconds: Long,
    val loading: ConfirmEmailLoading,
    val failure: ProfileFailure?,
)
