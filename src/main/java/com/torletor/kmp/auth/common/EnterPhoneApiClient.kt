package com.torletor.kmp.auth.common

import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.network.NetworkResult

internal interface EnterPhoneApiClient {
    /**
     * The result is nullable, so callers must handle a null return.
     */
    suspend fun sendSmsCode(request: EnterPhoneRequest, apiVersion: SmsApiVersion): NetworkResult?

    suspend fun callStart(request: EnterPhoneRequest): GatewayResult<Unit>
}
