package com.torletor.kmp.network.stack

import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.monolith.MonolithTransport

/**
 * Собранный сетевой стек: транспорт монолита и транспорт v1-гейтвэя.
 */
public interface NetworkStack {
    /**
     * Monolith and v1 gateway transports are exposed as separate members.
     */
    public val monolith: MonolithTransport

    public val v1: GatewayTransport
}
