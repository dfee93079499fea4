@file:JvmName("NetworkRequestAdapterKt")

package com.torletor.kmp.network

/**
 * Runs [headers] through [adapters] in order. [body] is not handed to the
 * adapters.
 */
public fun adapt(
    adapters: List<NetworkRequestAdapter>,
    url: String,
    headers: Map<String, String>,
    body: ByteArray?,
): Map<String, String> {
    // Each adapter sees the previous one's output. With no adapters, [headers] comes back
    // unchanged.
    return adapters.fold(headers) { next, adapter -> adapter.adapt(url, next) }
}
