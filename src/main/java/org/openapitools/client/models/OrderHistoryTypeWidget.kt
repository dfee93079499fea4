/*
 * Holds a required relationId and an optional orderList mapped by kotlinx.serialization, and a
 * missing orderList decodes as null.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class OrderHistoryTypeWidget (

    @SerialName("relationId")
    val relationId: kotlin.Long,

    @SerialName("orderList")
    val orderList: kotlin.collections.List<OrderHistoryTypeWidgetOrderListInner>? = null

)
