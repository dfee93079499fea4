package com.torletor.platform.entity.cart

enum class OrderStateCode {
    ACCEPTED_PICKUP,
    ACCEPTED_PLANNED,
    BUILD,
    BUILD_PICKUP,
    ASSEMBLE_COMPLETE_DELIVERY,
    ASSEMBLE_COMPLETE_PICKUP,
    REPEAT,
    FINISHED_PICKUP,
    CANCELLED,
    PAYMENT_FAILURE,
    ACCEPTED_EXPRESS,
    UNKNOWN,
    UPDATING,
    DELIVERED,
    ORDER_PREPARING,
    EDITING,
    DELAY,
    DELIVERING;

    fun isAcceptedPlannedOrExpress(): Boolean = this == ACCEPTED_PLANNED || this == ACCEPTED_EXPRESS

    fun isAcceptedPickup(): Boolean = this == ACCEPTED_PICKUP

    fun isAssembleCompleteOrPreparing(): Boolean = this == ASSEMBLE_COMPLETE_PICKUP || this == ORDER_PREPARING

    companion object {
        fun byServerValue(value: String?): OrderStateCode = entries.firstOrNull { it.name == value } ?: UNKNOWN
    }
}
