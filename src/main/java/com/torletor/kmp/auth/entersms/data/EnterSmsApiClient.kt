package com.torletor.kmp.auth.entersms.data

import com.torletor.kmp.auth.common.SmsApiVersion
import io.ktor.client.statement.HttpResponse

/**
 * Calls return the raw HttpResponse, so callers handle status and body.
 */
public interface EnterSmsApiClient {
    public open suspend fun verifyCode(request: EnterSmsVerifyRequest, apiVersion: SmsApiVersion): HttpResponse

    public open suspend fun resendCode(request: EnterSmsResendRequest, apiVersion: SmsApiVersion): HttpResponse
}
