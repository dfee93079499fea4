/*
 * Holds an order-send request as string fields: eight are required, and the last four are nullable
 * and default to null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * The generated serializer accepts input without the four nullable fields and fills them with
 * null.
 */
@Serializable
data class OrderSendRequest (

    val file: String,

    val orderNumber: String,

    val receiptDate: String,

    val inn: String,

    val email: String,

    val phone: String,

    val name: String,

    val city: String,

    val contract: String? = null,

    val company: String? = null,

    val kpp: String? = null,

    val utm: String? = null

)
