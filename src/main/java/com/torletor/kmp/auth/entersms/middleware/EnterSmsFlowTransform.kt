package com.torletor.kmp.auth.entersms.middleware

import com.torletor.kmp.auth.entersms.data.EnterSmsApiClient
import com.torletor.kmp.auth.entersms.data.EnterSmsVerifyResult
import com.torletor.kmp.auth.entersms.mvi.EnterSmsConfig
import com.torletor.kmp.auth.entersms.mvi.EnterSmsEffect
import com.torletor.platform.auth.sms.EnterSmsSessionFinalizerImpl

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

/**
 * Преобразование потока эффектов: всё, что приходит от Store и от фоновых
 * задач, сводится в один канал [ArbiterMessage] и обрабатывается по очереди.
 */
internal class EnterSmsFlowTransform(
    private val config: EnterSmsConfig,
    private val client: EnterSmsApiClient,
    private val expNon9Experiment: Boolean,
    private val sessionFinalizer: EnterSmsSessionFinalizerImpl,
) : (Flow<EnterSmsEffect>, Flow<EnterSmsEffect>) -> Flow<EnterSmsEffect> {
    override fun invoke(
        effects: Flow<EnterSmsEffect>,
        _ctx: Flow<EnterSmsEffect>,
    ): Flow<EnterSmsEffect> =
        channelFlow {
            // Unlimited capacity, so senders never suspend on this channel and trySend from
            // completion callbacks fails only once it is closed.
            val messages = Channel<ArbiterMessage>(Channel.UNLIMITED)
            launch { collectEnterSmsEffects(effects = effects, messages = messages) }
            // Single consumer, so Store effects and background results are handled one at a time
            // in arrival order.
            for (message in messages) {
                // Only Input is forwarded downstream. A successful VerifyFinished starts
                // finalization, and every other message is dropped here.
                when (message) {
                    is ArbiterMessage.Input -> send(message.effect)
                    is ArbiterMessage.VerifyFinished -> {
                        val result = message.result
                        if (result is EnterSmsVerifyResult.Success) {
                            // Finalization runs in a child coroutine so this loop keeps draining.
                            // Its outcome returns through the same channel, tagged with the verify
                            // id.
                            launch {
                                finalizeEnterSmsSession(
                                    sessionFinalizer = sessionFinalizer,
                                    success = result,
                                    messages = messages,
                                    finalizerGeneration = message.id,
                                )
                            }
                        }
                    }
                    else -> Unit
                }
            }
        }
}
