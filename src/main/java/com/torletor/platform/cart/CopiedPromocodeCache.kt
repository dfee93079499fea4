package com.torletor.platform.cart

/**
 * Saved as String yet exposed as Any?, so callers must check its type.
 */
interface CopiedPromocodeCache {
    val promocode: Any?
    fun savePromocode(promocode: String)
    fun clearPromocode()
}
