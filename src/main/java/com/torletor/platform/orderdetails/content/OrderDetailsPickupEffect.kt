package com.torletor.platform.orderdetails.content

internal sealed interface OrderDetailsPickupEffect {
    data object FindPickupLocation : OrderDetailsPickupEffect
}
