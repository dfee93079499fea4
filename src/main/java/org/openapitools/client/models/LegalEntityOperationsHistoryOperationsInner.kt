/*
 * Maps one JSON operation entry, in which the date, type and amount are required and orderId is
 * optional.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing required key makes decoding fail, while a missing orderId decodes as null.
 */
@Serializable

data class LegalEntityOperationsHistoryOperationsInner (

    @SerialName(value = "operationDate")
    val operationDate: kotlin.Long,

    @SerialName(value = "operationType")
    val operationType: kotlin.String,

    @SerialName(value = "amount")
    val amount: kotlin.Long,

    @SerialName(value = "orderId")
    val orderId: kotlin.String? = null

)
