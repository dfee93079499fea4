package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param position Position of image
 */
@Serializable

data class OrderHistoryTypeWidgetOrderListInnerOrderItemListInnerImageListInner (

    /* Position of image */
    @SerialName(value = "position")
    val position: kotlin.Long,

    @SerialName(value = "url")
    val url: kotlin.String

)
