package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 
 * @param position Position
 * @param url Url
 */
@Serializable

data class OrderHistoryTypeWidgetOrderListInnerOrderItemListInnerImageListInner (

    /* Position */
    @SerialName(value = "position")
    val position: Long,

    /* Url */
    @SerialName(value = "url")
    val url: String
    ) {
    }
