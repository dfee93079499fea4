/*
 * Defines the closed set of messages for confirming a phone call: wrapped effects, session
 * outcomes, SMS and timer events carrying a generation value, finalizer failures and a completed
 * authorization.
 */
package com.torletor.kmp.auth.confirmphonecall.middleware

import com.torletor.kmp.auth.common.SmsResult
import com.torletor.kmp.auth.confirmphonecall.data.CallAuthComplete
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallEffect
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallError

/**
 * Being sealed, a `when` over these messages can be exhaustive without an `else` branch, so adding
 * a subtype makes every such `when` fail to compile until it is handled.
 */
internal sealed interface ConfirmPhoneCallMessage {
    data class Input(val effect: ConfirmPhoneCallEffect) : ConfirmPhoneCallMessage

    data class SessionSucceeded(val auth: CallAuthComplete, val sessionId: String) :
        ConfirmPhoneCallMessage

    data class SessionFailed(val error: ConfirmPhoneCallError) : ConfirmPhoneCallMessage

    data class CommitSms(val generation: Long) : ConfirmPhoneCallMessage

    /**
     * Carries the same `Long` generation field as `CommitSms`, `TimerTick` and `TimerExpired`.
     */
    data class SmsFinished(val generation: Long, val result: SmsResult) : ConfirmPhoneCallMessage

    data class TimerTick(val generation: Long, val secondsLeft: Int) : ConfirmPhoneCallMessage

    data class TimerExpired(val generation: Long) : ConfirmPhoneCallMessage

    data class FinalizerFailed(val throwable: Throwable) : ConfirmPhoneCallMessage

    /**
     * Navigational success. [isNewUser] is always `false` here.
     */
    data class AuthorizationFinished(
        val isNewUser: Boolean = false,
        val passportId: String,
    ) : ConfirmPhoneCallMessage
}
