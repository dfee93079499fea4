package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 
 * @param sku Item code
 * @param name Item name
 * @param quantity Quantity quantity
 * @param price Item price
 */
@Serializable

data class OrderHistoryTypeWidgetOrderListInnerOrderItemListInner (

    /* Item code */
    @SerialName(value = "sku")
    val sku: Long,

    /* Item name */
    @SerialName(value = "name")
    val name: String,

    /* Quantity quantity */
    @SerialName(value = "quantity")
    val quantity: Int,

    /* Item price */
    @SerialName(value = "price")
    val price: Float,

    @SerialName(value = "imageList")
    val imageList: List<OrderHistoryTypeWidgetOrderListInnerOrderItemListInnerImageListInner>? = null
    ) {
    }
