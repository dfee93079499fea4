/*
 * Sends the user's requested email-receipt setting to the server and turns the reply into
 * follow-up effects. Each Change effect starts an updateConsents call inside transformLatest, so a
 * newer Change cancels a call still in flight. A reply with data emits the accepted consents, a
 * success analytics effect, Succeeded, Finished and a close navigation. A reply with only a
 * failure logs a warning and emits Failed and Finished.
 */
package com.torletor.kmp.profile.settings.paperreceipt.middleware

import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.profile.repository.ProfileConsentsPatch
import com.torletor.kmp.profile.repository.UpdatedProfileConsents
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.profile.settings.paperreceipt.mvi.PaperReceiptEffect
import com.torletor.kmp.profile.settings.paperreceipt.mvi.PaperReceiptOutcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class PaperReceiptChangeLambda(
    private val client: UserClient,
    private val logger: LentaLogger,
) : (Flow<PaperReceiptEffect>, Flow<*>) -> Flow<Any?> {

    override fun invoke(effects: Flow<PaperReceiptEffect>, state: Flow<*>): Flow<Any?> =
        effects
            .filterIsInstance<PaperReceiptEffect.Change>()
            .transformLatest { action ->
                emitAll(flow {
                    val result = client.updateConsents(
                        patch = ProfileConsentsPatch(emailReceiptEnabled = action.emailReceiptEnabled),
                    )

                    // Data takes precedence over failure: when both are present only the success
                    // path runs, and when neither is present nothing is emitted.
                    val data: UpdatedProfileConsents? = result.data
                    if (data != null) {
                        val consents = data.consents
                        // Without an explicit consent value the paper receipt suppression flag decides
                        val enabled = consents.emailReceiptEnabled ?: data.suppressPaperReceipt
                        // PaperReceiptUserCacheWriteLambda picks this up and writes these consents
                        // into the user cache.
                        emit(PaperReceiptEffect.ConsentsAccepted(consents))
                        // For example, emailReceiptEnabled null with suppressPaperReceipt true
                        // gives enabled = true, so EnableSuccess is logged and Succeeded(true)
                        // follows.
                        emit(if (enabled) PaperReceiptEffect.Analytics.EnableSuccess else PaperReceiptEffect.Analytics.DisableSuccess)
                        emit(PaperReceiptEffect.Succeeded(enabled))
                        emit(PaperReceiptEffect.Finished(PaperReceiptOutcome(isSuccess = true, paperReceiptState = enabled, failure = null)))
                        emit(PaperReceiptEffect.Navigation.Close)
                        return@flow
                    }

                    result.failure?.let { error ->
                        logger.logWarning("PaperReceipt", error.message.orEmpty(), null)
                        emit(PaperReceiptEffect.Failed(error))
                        emit(
                            PaperReceiptEffect.Finished(
                                PaperReceiptOutcome(
                                    isSuccess = false,
                                    paperReceiptState = !action.emailReceiptEnabled,
                                    failure = error,
                                ),
                            ),
                        )
                    }
                })
            }
}
