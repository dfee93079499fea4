/*
 * Pairs a NetworkRuntime with the scope and passport session built alongside it, and exposes the
 * runtime's transports as an AppNetworkStack. close cancels the scope, then in-flight requests,
 * then shuts down OkHttp's dispatcher executor.
 */
package com.torletor.kmp.root.network

import com.torletor.kmp.auth.tokens.PassportSession
import com.torletor.kmp.gateway.GatewayTransport
import com.torletor.kmp.monolith.MonolithTransport
import com.torletor.kmp.network.NetworkRuntime
import com.torletor.kmp.network.stack.NetworkStack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/** Рабочий сетевой рантайм с локальным scope, где живёт паспортная сборка. */
internal class AppStack(
    val runtime: NetworkRuntime,
    override val passportSession: PassportSession,
    val scope: CoroutineScope,
) : AppNetworkStack, NetworkStack {
    override val monolith: MonolithTransport
        get() = runtime.monolith
    override val v1: GatewayTransport
        get() = runtime.v1

    fun close() {
        scope.cancel()
        runtime.cancelInFlight()
        // ExecutorService.shutdown lets already-submitted tasks finish but rejects new ones, so
        // later calls on this client fail.
        runtime.engine.client.dispatcher.executorService.shutdown()
    }
}
