package com.torletor.kmp.auth.enterphone.middleware

import com.torletor.kmp.auth.common.CallResult
import com.torletor.kmp.auth.common.EnterPhoneApiClient
import com.torletor.kmp.auth.common.EnterPhoneError
import com.torletor.kmp.auth.common.EnterPhoneRequest
import com.torletor.kmp.auth.common.GatewayEnterPhoneApiClient
import com.torletor.kmp.auth.common.SmsApiVersion
import com.torletor.kmp.auth.common.SmsResult
import com.torletor.kmp.auth.enterphone.mvi.EnterPhoneConfig
import com.torletor.kmp.auth.enterphone.mvi.EnterPhoneEffect
import com.torletor.kmp.auth.enterphone.mvi.EnterPhoneState
import com.torletor.kmp.auth.enterphone.mvi.PhoneTooShort
import com.torletor.kmp.auth.enterphone.mvi.PhoneValidationFailed
import com.torletor.kmp.auth.enterphone.mvi.SubmissionStarted
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformLatest

/** Starts the call-based verification; any non-cancellation failure becomes a general error. */
private suspend fun call(client: EnterPhoneApiClient, request: EnterPhoneRequest): CallResult =
    try {
        client.callStart(request)
    } catch (cancelled: CancellationException) {
        // Rethrowing keeps a newer Submit able to cancel this one through transformLatest; the
        // Throwable catch below would otherwise turn the cancellation into a general error.
        throw cancelled
    } catch (e: Throwable) {
        CallResult.Failure(EnterPhoneError.General(null))
    }

/** Requests an SMS code with the given API version; any non-cancellation failure
 *  becomes a general error. */
private suspend fun sendSms(
    client: EnterPhoneApiClient,
    request: EnterPhoneRequest,
    version: SmsApiVersion,
): SmsResult =
    try {
        client.sendSmsCode(request, version)
    } catch (cancelled: CancellationException) {
        // Rethrown for the same reason as in call: cancellation by a newer Submit must not become
        // an SMS failure.
        throw cancelled
    } catch (e: Throwable) {
        SmsResult.Failure(EnterPhoneError.General(null))
    }

/** Maps the SMS leg's result to its one terminal effect; a negative timeout
 *  counts as a failure. */
private fun toTerminalEffect(result: SmsResult): EnterPhoneEffect = when (result) {
    is SmsResult.Success -> {
        // A negative timeout cannot drive the resend countdown, so it is reported as a general
        // failure.
        if (result.timeoutSeconds < 0) EnterPhoneEffect.SubmissionFailed(EnterPhoneError.General(null))
        else EnterPhoneEffect.SmsSucceeded(result.timeoutSeconds)
    }
    SmsResult.UserBlocked -> EnterPhoneEffect.UserBlocked
    is SmsResult.Failure -> EnterPhoneEffect.SubmissionFailed(result.error)
}

/** Submission middleware: on each Submit, validates the phone from the latest
 *  state, then requests a call or an SMS code and emits one terminal effect.
 *  A failed call falls back to SMS. A newer Submit cancels the running one.
 *
 *  [expNon9] — a non-empty input not starting with "9" is rejected, an input
 *  shorter than 10 digits is too short, otherwise the phone is "7" + input.
 *  When off, an input shorter than 9 digits is too short, otherwise the phone
 *  is "79" + input.
 *
 *  [expAuthCall] — call first, with SMS as fallback (off = SMS only). */
internal fun enterPhoneSubmissionMiddleware(
    expNon9: Boolean,
    expAuthCall: Boolean,
    client: GatewayEnterPhoneApiClient,
    config: EnterPhoneConfig,
): (Flow<EnterPhoneEffect>, Flow<EnterPhoneState>) -> Flow<EnterPhoneEffect> {
    val pipeline: (Flow<EnterPhoneEffect>, Flow<EnterPhoneState>) -> Flow<EnterPhoneEffect> = { effects, states ->
        effects.mapNotNull { it as? EnterPhoneEffect.Submit }.transformLatest {
            // The state is read once per Submit, so input edited after pressing submit does not
            // change this request.
            val state = states.first()
            emitAll(
                flow {
                    val apiVersion = config.smsApiVersion
                    val validation = when {
                        // The prefix check runs first, but an empty input skips it and becomes
                        // TooShort. For example, "9123456789" gives "79123456789", while
                        // "8123456789" is rejected.
                        expNon9 -> when {
                            // Non-empty and not starting with 9 => explicit reject.
                            state.phoneInput.isNotEmpty() && !state.phoneInput.startsWith('9') ->
                                PhoneValidation.InvalidPrefix
                            state.phoneInput.length < 10 -> PhoneValidation.TooShort
                            else -> PhoneValidation.Valid("7${state.phoneInput}")
                        }
                        // For example, "123456789" gives "79123456789", and 8 digits is too short.
                        state.phoneInput.length < 9 -> PhoneValidation.TooShort
                        else -> PhoneValidation.Valid("79${state.phoneInput}")
                    }
                    if (validation == PhoneValidation.TooShort) {
                        emit(PhoneTooShort)
                        return@flow
                    }
                    if (validation == PhoneValidation.InvalidPrefix) {
                        emit(PhoneValidationFailed)
                        return@flow
                    }
                    // Only Valid reaches here, because the other two variants returned above.
                    val phone = (validation as PhoneValidation.Valid).phone
                    // This is emitted only after validation passes, so rejected input never shows
                    // a submitting state.
                    emit(SubmissionStarted)
                    val request = EnterPhoneRequest(
                        phone,
                        state.consentSelected,
                        // The advertising choice is sent only when the permission
                        // flag is set; null otherwise.
                        if (state.permissionAdvCommunications) state.advertisingMailingSelected else null,
                    )
                    if (!expAuthCall) {
                        emit(toTerminalEffect(sendSms(client, request, apiVersion)))
                        return@flow
                    }
                    // A failed call retries over SMS with the same request, and exactly one
                    // terminal effect is emitted either way.
                    when (val result = call(client, request)) {
                        is CallResult.Success ->
                            emit(EnterPhoneEffect.CallSucceeded(result.confirmationNumber))
                        is CallResult.Failure ->
                            emit(toTerminalEffect(sendSms(client, request, apiVersion)))
                    }
                },
            )
        }
    }
    return pipeline
}
