package com.torletor.platform.orderstatus.redesign.content

sealed interface OrderStatusRedesignAction {
    data object MyGoodsClicked : OrderStatusRedesignAction
    data object DeliveryAddressClicked : OrderStatusRedesignAction
}
