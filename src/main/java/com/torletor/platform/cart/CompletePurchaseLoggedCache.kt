/*
 * Tracks by order id whether a completed purchase was already logged; clear resets every id.
 */
package com.torletor.platform.cart

interface CompletePurchaseLoggedCache {
    fun isLogged(orderId: String): Boolean
    fun markLogged(orderId: String)
    fun clear()
}
