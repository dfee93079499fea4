package com.torletor.kmp.network.headers

import com.torletor.kmp.network.NetworkRequestAdapter

/** Qrator sign headers for the request URL. */
internal class SignAdapter(
    private val builder: NetworkHeadersBuilder,
) : NetworkRequestAdapter {
    /**
     * The token depends on the URL, so it must be computed per request.
     */
    override fun adapt(url: String, headers: Map<String, String>): Map<String, String> =
        headers overriddenBy builder.sign(url)
}
