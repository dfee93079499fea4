/*
 * Holds a reply's status code, header value lists by name, and raw body bytes.
 */
package com.torletor.kmp.network

import java.util.TreeMap

class NetworkResponse(
    val statusCode: Int,
    val headers: TreeMap<String, List<String>>,
    val body: ByteArray,
) {
    /**
     * Scans every entry ignoring case; null when no key matches or its list is empty.
     */
    fun header(name: String): String? =
        headers.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value?.firstOrNull()
}
