/*
 * Holds the inputs for a TaldaVel payment; context and bankInvoiceId are required, and orderId has
 * no default, so callers must pass it even when null.
 */
package com.torletor.platform.payments.entity

import android.content.Context

data class TaldaVelParams(
    val context: Context,
    val bankInvoiceId: String,
    val orderNumber : String? = null,
    val merchantLogin: String? = null,
    val orderId: String?,
    val cartId: String? = null,
    val receiveMethod: String? = null,
    val buyerId: String? = null
)
