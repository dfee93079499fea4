/*
 * Keeps shown markers keyed by string, with a check, a mark, a single remove and a full clear.
 */
package com.torletor.platform.cart

interface SharedCartShownCache {
    fun isAlreadyShown(key: String): Boolean
    fun markAsShown(key: String)
    fun clear()
    fun remove(key: String)
}
