/*
 * Adds device identity, delivery mode, a fresh request id and JSON content headers onto each
 * request's header map, reading Android build values and the builder's static headers.
 */
package com.torletor.kmp.network.headers

import android.os.Build
import com.torletor.kmp.network.NetworkRequestAdapter

/** Device, content type and request id headers. */
internal class DeviceHeadersAdapter(
    private val builder: NetworkHeadersBuilder,
    private val headers: NetworkDynamicHeaders,
) : NetworkRequestAdapter {
    /**
     * Inside adapt, plain headers is the incoming map and this.headers is the dynamic headers; the
     * request id is regenerated on every call.
     */
    override fun adapt(url: String, headers: Map<String, String>): Map<String, String> =
        headers overriddenBy mapOf(
            "X-Device-Brand" to Build.BRAND,
            "X-Device-Name" to Build.MANUFACTURER,
            "X-Device-OS" to "Android",
            "X-Device-OS-Version" to builder.staticHeaders.deviceOsVersion,
            "X-Device-id" to builder.staticHeaders.deviceId,
            "X-Organization-ID" to "",
            "X-Delivery-Mode" to this.headers.deliveryMode,
            "X-Request-ID" to requestId(builder.random),
            "Content-Type" to "application/json",
            "Accept" to "application/json",
        )
}
