/*
 * Suspending read and write of one boolean about clearing the promocode.
 */
package com.torletor.platform.cart

interface PromocodeCache {
    suspend fun isNeedToClearPromocode(): Boolean
    suspend fun setNeedToClearPromocode(value: Boolean)
}
