/*
 * send receives the request together with a set of call hooks, such as the ones hooksFor returns
 * for that request, and produces a NetworkResult.
 */
package com.torletor.kmp.gateway

import com.torletor.kmp.network.NetworkCallHooks
import com.torletor.kmp.network.NetworkResult

interface GatewayTransport {
    fun hooksFor(request: GatewayRequest): NetworkCallHooks

    suspend fun send(request: GatewayRequest, hooks: NetworkCallHooks): NetworkResult
}
