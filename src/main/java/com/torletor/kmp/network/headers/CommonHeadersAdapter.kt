/*
 * Adds the shared request headers onto each request's existing header map. commonHeaders computes
 * them from the builder's static headers, credentials, experiments, clock and random source, plus
 * the dynamic headers.
 */
package com.torletor.kmp.network.headers

import com.torletor.kmp.network.NetworkRequestAdapter

/** Common headers built from static, dynamic and credential state. */
internal class CommonHeadersAdapter(
    private val builder: NetworkHeadersBuilder,
    private val headers: NetworkDynamicHeaders,
) : NetworkRequestAdapter {
    override fun adapt(url: String, headers: Map<String, String>): Map<String, String> =
        headers overriddenBy commonHeaders(
            headers = builder.staticHeaders,
            dynamicHeaders = this.headers,
            store = builder.credentials,
            experimentsHeader = builder.experiments,
            clock = builder.localClock,
            random = builder.random,
        )
}
