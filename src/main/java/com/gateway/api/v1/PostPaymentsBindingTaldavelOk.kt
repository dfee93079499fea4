/*
 * Serializable record of three required strings: sbolInvoiceId, orderNumber and merchantLogin.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class PostPaymentsBindingTaldavelOk(
    val sbolInvoiceId: String,
    val orderNumber: String,
    val merchantLogin: String,
)
