/*
 * Defines the closed set of messages an internal arbiter consumes: wrapped screen effects, timer
 * ticks, and the start, completion, cancellation or failure of verify, resend and finalizer work.
 * Because the interface is sealed, a when over it can be exhaustive without an else branch.
 */
package com.torletor.kmp.auth.entersms.middleware

import com.torletor.kmp.auth.common.SmsResult
import com.torletor.kmp.auth.entersms.data.EnterSmsVerifyResult
import com.torletor.kmp.auth.entersms.mvi.EnterSmsEffect

internal sealed interface ArbiterMessage {

    data class Input(val effect: EnterSmsEffect) : ArbiterMessage

    data class TimerTick(val remainingSeconds: Long) : ArbiterMessage

    /**
     * Every message except Input and TimerTick carries a generation value alongside its payload.
     */
    data class StartVerify(val generation: Long, val code: String) : ArbiterMessage

    data class VerifyFinished(
        val generation: Long,
        val result: EnterSmsVerifyResult,
    ) : ArbiterMessage

    data class VerifyCancelled(val generation: Long) : ArbiterMessage

    data class ResendFinished(
        val generation: Long,
        val result: SmsResult,
    ) : ArbiterMessage

    data class FinalizerFinished(
        val passportId: String,
        val isNewUser: Boolean,
        val generation: Long,
    ) : ArbiterMessage

    data class FinalizerFailed(
        val generation: Long,
        val throwable: Throwable,
    ) : ArbiterMessage
}
