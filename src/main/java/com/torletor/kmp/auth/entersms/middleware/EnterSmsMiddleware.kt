package com.torletor.kmp.auth.entersms.middleware

import com.torletor.kmp.auth.entersms.data.GatewayEnterSmsApiClient
import com.torletor.kmp.auth.entersms.mvi.EnterSmsConfig
import com.torletor.kmp.auth.entersms.mvi.EnterSmsEffect
import com.torletor.kmp.auth.entersms.mvi.EnterSmsState
import com.torletor.platform.auth.sms.EnterSmsSessionFinalizerImpl

import kotlinx.coroutines.flow.Flow

/**
 * Middleware для SMS: проверка кода, повторная отправка и финализация сессии
 * после успешного verify.
 */
fun enterSmsMiddleware(
    config: EnterSmsConfig,
    client: GatewayEnterSmsApiClient,
    expNon9AtomEnabled: Boolean,
    sessionFinalizer: EnterSmsSessionFinalizerImpl,
): (Flow<EnterSmsEffect>, Flow<EnterSmsState>) -> Flow<EnterSmsEffect> =
    EnterSmsFlowTransform(
        config = config,
        client = client,
        expNon9Experiment = expNon9AtomEnabled,
        sessionFinalizer = sessionFinalizer,
    )
