/*
 * Remembers by order id whether the courier ETA banner was shown; clear resets every id.
 */
package com.torletor.platform.cart

interface CourierEtaBannerShownCache {
    fun isAlreadyShown(orderId: String): Boolean
    fun markAsShown(orderId: String)
    fun clear()
}
