/*
 * Carries an order state's typed and raw code, its display texts, an optional QR description, and
 * an optional button and deeplink.
 */
package com.torletor.platform.entity.cart

data class OrderState(
        val code: OrderStateCode,
        val codeRaw: String,
        val title: String,
        val description: String,
        val descriptionQr: String?,
        val titleRaw: String? = null,
        val descriptionRaw: String? = null,
        val buttonName: String? = null,
        val deeplink: String? = null
)
