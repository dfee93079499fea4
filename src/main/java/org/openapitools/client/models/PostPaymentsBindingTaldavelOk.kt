/*
 * Serializable record of three required strings, sbolInvoiceId, orderNumber and merchantLogin,
 * none with defaults.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class PostPaymentsBindingTaldavelOk (

    val sbolInvoiceId: String,

    val orderNumber: String,

    val merchantLogin: String

)
