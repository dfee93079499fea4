/*
 * Declares the two network calls of phone-call confirmation: opening an auth session with a
 * passport access token, and requesting an SMS code as a fallback.
 */
package com.torletor.kmp.auth.confirmphonecall.data

import com.torletor.kmp.auth.common.SmsResult
import com.torletor.kmp.auth.common.SmsApiVersion
import com.torletor.kmp.auth.confirmphonecall.mvi.ConfirmPhoneCallConfig

internal interface ConfirmPhoneCallApiClient {
    suspend fun startSession(
        version: SmsApiVersion,
        accessToken: String,
    ): ConfirmPhoneCallSessionResult

    suspend fun sendSmsFallback(
        config: ConfirmPhoneCallConfig,
        useSevenPrefix: Boolean,
    ): SmsResult
}
