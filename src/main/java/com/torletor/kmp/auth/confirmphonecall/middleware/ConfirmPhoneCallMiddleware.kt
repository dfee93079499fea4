package com.torletor.kmp.auth.confirmphonecall.middleware

import com.torletor.kmp.auth.confirmphonecall.data.CallAuthCompleteParser
import com.torletor.kmp.auth.confirmphonecall.data.ConfirmPhoneCallApiClient
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallConfig
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallEffect
import com.torletor.platform.auth.confirmcall.middleware.ConfirmPhoneCallSessionInvalidatorImpl
import com.torletor.platform.auth.sms.EnterSmsSessionFinalizerImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/**
 * Builds the middleware from the effect flow only and ignores the incoming message flow.
 * channelFlow is cold, so each collection runs a new session with its own scope.
 */
internal fun confirmPhoneCallMiddleware(
    client: ConfirmPhoneCallApiClient,
    config: ConfirmPhoneCallConfig,
    useSmsFallback: Boolean,
    parser: CallAuthCompleteParser,
    sessionInvalidator: ConfirmPhoneCallSessionInvalidatorImpl,
    sessionFinalizer: EnterSmsSessionFinalizerImpl
): (Flow<ConfirmPhoneCallEffect>, Flow<ConfirmPhoneCallMessage>) -> Flow<ConfirmPhoneCallMessage> = { effects, _ ->
    channelFlow {
        // The returned flow stays open until this call and every coroutine it launches in the
        // channelFlow scope have finished.
        runConfirmPhoneCall(
            effects = effects,
            client = client,
            config = config,
            useSmsFallback = useSmsFallback,
            parser = parser,
            sessionInvalidator = sessionInvalidator,
            sessionFinalizer = sessionFinalizer
        )
    }
}
