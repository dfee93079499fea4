/*
 * Suspending contract for checking an SMS code and for requesting a resend, where each call takes
 * a request and the SmsApiVersion to target.
 */
package com.torletor.kmp.auth.entersms.data

import com.torletor.kmp.auth.common.SmsApiVersion
import com.torletor.kmp.auth.common.SmsResult

public interface EnterSmsApiClient {
    public open suspend fun verifyCode(request: EnterSmsVerifyRequest, apiVersion: SmsApiVersion): EnterSmsVerifyResult

    public open suspend fun resendCode(request: EnterSmsResendRequest, apiVersion: SmsApiVersion): SmsResult
}
