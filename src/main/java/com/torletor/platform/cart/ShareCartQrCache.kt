/*
 * put stores three strings under an id, and get returns them grouped as CachedShareCart. get may
 * return null, so callers must handle a missing entry.
 */
package com.torletor.platform.cart

interface ShareCartQrCache {
    fun put(id: String, qrUrl: String, link: String, notice: String)
    fun get(key: String): CachedShareCart?

    data class CachedShareCart(
        val qrUrl: String,
        val link: String,
        val notice: String,
    )
}
