/*
 * Calls the verify API with the entered phone and code and stores the outcome in a shared
 * reference for the completion callback instead of returning it.
 */
package com.torletor.kmp.auth.entersms.middleware

import com.torletor.kmp.auth.entersms.data.EnterSmsApiClient
import com.torletor.kmp.auth.entersms.data.EnterSmsNetworkError
import com.torletor.kmp.auth.entersms.data.EnterSmsVerifyRequest
import com.torletor.kmp.auth.entersms.data.EnterSmsVerifyResult
import com.torletor.kmp.auth.entersms.mvi.EnterSmsConfig

import java.util.concurrent.CancellationException

import kotlinx.serialization.SerializationException
import kotlin.jvm.internal.Ref

internal suspend fun runEnterSmsVerify(
    resultRef: Ref.ObjectRef<EnterSmsVerifyResult?>,
    client: EnterSmsApiClient,
    config: EnterSmsConfig,
    code: String,
    expNon9AtomEnabled: Boolean,
) {
    // Any exception other than cancellation becomes a Failure result rather than escaping the
    // coroutine.
    val verifyResult =
        runCatching {
            client.verifyCode(
                request = EnterSmsVerifyRequest(
                    enteredPhone = config.enteredPhone,
                    code = code,
                    expNon9 = expNon9AtomEnabled,
                ),
                apiVersion = config.smsApiVersion,
            )
        }.getOrElse { cause ->

            // CancellationException пробрасываем, а не превращаем в Failure.

            if (cause is CancellationException) {

                throw cause

            }

            // Serialization errors and every other exception map alike to General with no backend
            // message.
            val classified = when (cause) {

                is SerializationException ->

                    EnterSmsNetworkError.General(backendMessage = null)

                else ->

                    EnterSmsNetworkError.General(backendMessage = null)

            }

            EnterSmsVerifyResult.Failure(error = classified)

        }
    // Written only once the call has finished; if the coroutine is cancelled first, the reference
    // stays null.
    resultRef.element = verifyResult
}
