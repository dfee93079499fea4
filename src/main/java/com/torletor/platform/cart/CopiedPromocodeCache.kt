/*
 * Holds an optional copied promo code that can be saved or cleared.
 */
package com.torletor.platform.cart

interface CopiedPromocodeCache {
    val promocode: String?
    fun savePromocode(promocode: String)
    fun clearPromocode()
}
