/*
 * Lists the legal-entity invoice types as a serializable enum. Its constants encode as their
 * lowercase @SerialName strings, and the type carries an explicit serial name for its descriptor.
 */
package com.torletor.kmp.gateway.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.torletor.kmp.gateway.v1.B2BApi.InvoiceTypeLegalEntityInvoice")
enum class InvoiceTypeLegalEntityInvoice(val value: String) {
    @SerialName(value = "payment") PAYMENT("payment"),
    @SerialName(value = "payment_pos") PAYMENT_POS("payment_pos"),
    @SerialName(value = "prepayment") PREPAYMENT("prepayment"),
}
