/*
 * Logs analytics for confirm-phone-call effects as a middleware function over the effect and state
 * flows. Each effect is handed, with the injected analytics and config, to
 * handleConfirmPhoneCallEffect.
 */
package com.torletor.kmp.auth.confirmphonecall.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallConfig
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallEffect
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallState
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

internal class ConfirmPhoneCallAnalyticsMiddlewareLambda(
    private val analytics: Analytics,
    private val config: ConfirmPhoneCallConfig
) : (Flow<ConfirmPhoneCallEffect>, Flow<ConfirmPhoneCallState>) -> Flow<ConfirmPhoneCallEffect> {
    override fun invoke(effects: Flow<ConfirmPhoneCallEffect>, states: Flow<ConfirmPhoneCallState>): Flow<ConfirmPhoneCallEffect> {
        // Logging runs inside onEach, so it happens only while the returned flow is collected;
        // states is forwarded so the handler can read it.
        return effects.onEach { effect -> handleConfirmPhoneCallEffect(effect, analytics, states, config) }.emptyFlatMap()
    }
}
