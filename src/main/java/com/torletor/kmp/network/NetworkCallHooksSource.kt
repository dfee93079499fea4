package com.torletor.kmp.network

import com.torletor.kmp.gateway.GatewayRequest
import com.torletor.kmp.monolith.MonolithRequest

/**
 * Supplies the hooks for a gateway or monolith request.
 */
public interface NetworkCallHooksSource {
    /**
     * The overload is picked at compile time from the request's static type.
     */
    public fun hooksFor(request: GatewayRequest): NetworkCallHooks
    public fun hooksFor(request: MonolithRequest): NetworkCallHooks
}
