/*
 * Holds one order from an order-history widget list as a kotlinx.serialization record: the
 * delivery window and address, the payment sum, state and status, the items, and flags for
 * ownership, editing, updating and feedback.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Only the last four nullable fields have defaults, so input may omit them and they become null;
 * any other missing field fails decoding. Dates and times stay unparsed strings.
 */
@Serializable
data class OrderHistoryTypeWidgetOrderListInner (

    val id: String, 

    val deliveryDate: String, 

    val deliveryTimeFrom: String, 

    val deliveryTimeTo: String, 

    val deliveryAddress: String, 

    val deliveryIntervalType: String, 

    val paySum: Float,

    val state: OrderHistoryTypeWidgetOrderListInnerState, 

    val status: OrderHistoryTypeWidgetOrderListInnerStatus, 

    val orderItemList: List<OrderHistoryTypeWidgetOrderListInnerOrderItemListInner>, 

    val isCurrentUserOwner: Boolean, 

    val isOrderEditable: Boolean, 

    val isOrderUpdating: Boolean, 

    val feedBack: Boolean, 

    val deliveryType: String, 

    val deliveryStoreAlias: String, 

    val deliveryStoreId: Int? = null, 

    val deliveryAddressId: Int? = null, 

    val deliveryStoreType: String? = null, 

    val storeType: String? = null
)
