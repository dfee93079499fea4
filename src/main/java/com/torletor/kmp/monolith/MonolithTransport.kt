/*
 * Supplies per-request call hooks and sends requests with those hooks, resolving each send to a
 * MonolithResult.
 */
package com.torletor.kmp.monolith

import com.torletor.kmp.network.NetworkCallHooks

public interface MonolithTransport {

    /** the per-call hooks resolved for [request]. */
    public fun hooksFor(request: MonolithRequest): NetworkCallHooks

    public suspend fun send(request: MonolithRequest, hooks: NetworkCallHooks): MonolithResult
}
