/*
 * Describes one order item with sku, name, quantity and price, all required when decoding, plus an
 * optional list of images.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the imageList key is absent from the JSON, the default applies and the field decodes as null.
 */
@Serializable

data class OrderHistoryTypeWidgetOrderListInnerOrderItemListInner (

    @SerialName("sku")
    val sku: kotlin.Long,

    @SerialName("name")
    val name: kotlin.String,

    @SerialName("quantity")
    val quantity: kotlin.Int,

    @SerialName("price")
    val price: kotlin.Float,

    @SerialName("imageList")
    val imageList: kotlin.collections.List<OrderHistoryTypeWidgetOrderListInnerOrderItemListInnerImageListInner>? = null

)
