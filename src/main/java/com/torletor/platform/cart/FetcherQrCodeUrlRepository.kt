/*
 * Looks up a QR code URI for an order id, or null.
 */
package com.torletor.platform.cart

interface FetcherQrCodeUrlRepository {
    suspend fun getQrCodeUri(orderId: String): String?
}
