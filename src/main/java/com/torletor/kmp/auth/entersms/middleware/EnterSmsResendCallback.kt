/*
 * Completion handler for a resend job that posts the stored result, tagged with its generation, to
 * the arbiter channel.
 */
package com.torletor.kmp.auth.entersms.middleware

import com.torletor.kmp.auth.common.SmsResult

import kotlinx.coroutines.channels.Channel
import kotlin.jvm.internal.Ref

internal class EnterSmsResendCallback(
    private val resendId: Long,
    private val resultRef: Ref.ObjectRef<SmsResult?>,
    private val messages: Channel<ArbiterMessage>,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // Cancelled or failed jobs, and jobs with no stored result, report nothing.
        if (cause != null) return
        val result = resultRef.element ?: return
        messages.trySend(ArbiterMessage.ResendFinished(generation = resendId, result = result))
    }
}
