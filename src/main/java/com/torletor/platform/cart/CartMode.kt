/*
 * Models the two modes a cart can be in, a regular cart or the editing of an existing order, as a
 * sealed class. It also supplies the fallback mode for a null value.
 */
package com.torletor.platform.cart

/**
 * A null receiver maps to a plain Cart with every flag false; a non-null mode is returned
 * unchanged.
 */
fun CartMode?.orDefault(): CartMode {
    return this ?: CartMode.Cart(false)
}

sealed class CartMode {

    data class Cart(
        val isSimpleCart: Boolean = false,
        val isFromPP: Boolean = false,
        val showMassResume: Boolean = false,
        val isRefusal: Boolean = false
    ) : CartMode()

    /**
     * Every field has a default, so EditOrder() builds a mode with an empty orderId, update type
     * EDIT_ORDER and a null source.
     */
    data class EditOrder(
        val orderId: String = "",
        val updateType: UpdateType = UpdateType.EDIT_ORDER,
        val source: SourceScreen? = null,
        val secondBeforeDeadline: Int? = null,
        val originalOrderId: String? = null,
        val penaltyPoints: Int? = null,
        val paymentType: String? = null,
        val paymentCurrencyCode: String? = null,
        val cartTabId: Int? = null,
        val editOrderMode: String? = null,
        val cartTabName: String? = null,
        val deliveryType: String? = null
    ) : CartMode() {

        enum class UpdateType {
            EDIT_ORDER,
            FULL,
            NO_UPDATE
        }

        enum class SourceScreen(val value: String) {
            ORDER_STATUS("order_status"),
            ORDER_DETAILS("order_details"),
            ORDER_HISTORY("order_history"),
            ORDER_HISTORY_DETAILS("order_history_details"),
            INVENTORIES("inventories"),
            PLACE_ORDER("place_order"),
            SUBSCRIPTION_MODAL("subscription_modal"),
            TASK_HISTORY("task_history")
        }
    }
}
