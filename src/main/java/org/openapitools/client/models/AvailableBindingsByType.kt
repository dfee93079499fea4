/*
 * Serializable model grouping OrderPaymentsBinding entries under one payment type id; both fields
 * have no defaults, so decoding needs them present.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class AvailableBindingsByType (

    @SerialName(value = "paymentTypeId") val paymentTypeId: kotlin.Int,

    @SerialName(value = "list") val list: kotlin.collections.List<OrderPaymentsBinding>

)
