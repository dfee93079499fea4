/*
 * Requests a login code either by SMS, with an API version, or by phone call.
 */
package com.torletor.kmp.auth.common

internal interface EnterPhoneApiClient {
    suspend fun sendSmsCode(request: EnterPhoneRequest, apiVersion: SmsApiVersion): SmsResult

    suspend fun callStart(request: EnterPhoneRequest): CallResult
}
