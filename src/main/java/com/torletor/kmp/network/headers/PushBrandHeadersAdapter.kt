/*
 * Adds retail brand, platform and marketing partner headers only to requests whose path ends with
 * a push path. For other requests it adds nothing, and each header is added only when its value is
 * non-null.
 */
package com.torletor.kmp.network.headers

import com.torletor.kmp.network.NetworkRequestAdapter

/** Push Brand/platform/marketing partner headers for the push endpoints. */
internal class PushBrandHeadersAdapter(
    private val headers: NetworkDynamicHeaders,
) : NetworkRequestAdapter {
    override fun adapt(url: String, headers: Map<String, String>): Map<String, String> {
        // The query is dropped so the suffix match sees only the path.
        val path = url.substringBefore('?')
        if (!PUSH_PATHS.any { path.endsWith(it) }) return headers overriddenBy emptyMap()
        return headers overriddenBy listOfNotNull(
            this.headers.pushRetailBrand?.let { "X-Retail-Brand" to it },
            this.headers.pushPlatform?.let { "X-Platform" to it },
            this.headers.pushMarketingPartnerKey?.let { "MarketingPartnerKey" to it },
        ).toMap()
    }
}
