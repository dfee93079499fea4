/*
 * Completion handler for a verify job that turns how the job ended into an arbiter message tagged
 * with the attempt's generation.
 */
package com.torletor.kmp.auth.entersms.middleware

import com.torletor.kmp.auth.entersms.data.EnterSmsVerifyResult

import java.util.concurrent.CancellationException

import kotlinx.coroutines.channels.Channel
import kotlin.jvm.internal.Ref

internal class EnterSmsVerifyCallback(
    private val verifyId: Long,
    private val resultRef: Ref.ObjectRef<EnterSmsVerifyResult?>,
    private val messages: Channel<ArbiterMessage>,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when {
            // Cancellation is reported even though no result was stored, so the arbiter can clear
            // its in-flight flag.
            cause is CancellationException -> {
                messages.trySend(ArbiterMessage.VerifyCancelled(generation = verifyId))
            }
            else -> {
                // Обычное завершение или ошибка: отдаём сохранённый результат, если он есть.
                val result = resultRef.element ?: return
                messages.trySend(ArbiterMessage.VerifyFinished(generation = verifyId, result = result))
            }
        }
    }
}
