package com.torletor.platform.cart.entity.order

enum class OrderStatusCode {
    ACCEPTED,
    ASSEMBLING,
    ASSEMBLED_DELIVERY,
    READY_FOR_PICKUP,
    DELIVERING,
    DELIVERED,
    CANCELLED,
    EDITING,
    UPDATING,
    UNKNOWN;

    companion object {
        fun byServerValue(serverValue: String): OrderStatusCode =
            entries.find { it.name.equals(serverValue, ignoreCase = true) } ?: UNKNOWN
    }
}
