/*
 * Gives the outcome of starting a session, either a session id or a ConfirmPhoneCallError.
 */
package com.torletor.kmp.auth.confirmphonecall.data

import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallError

internal sealed interface ConfirmPhoneCallSessionResult {
    data class Success(val sessionId: String) : ConfirmPhoneCallSessionResult
    data class Failure(val error: ConfirmPhoneCallError) : ConfirmPhoneCallSessionResult
}
