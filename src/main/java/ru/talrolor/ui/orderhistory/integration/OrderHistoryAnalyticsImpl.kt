/*
 * Turns user actions on the order-history screens into named analytics events. The class
 * implements OrderHistoryAnalytics by forwarding each call to the injected CoreAnalytics. Most
 * calls pass a block that fills parameters through set or putAll, and one sends the event name
 * alone. Most events tag a source taken from mapOrderHistoryOrdersSource with ORDER_HISTORY.
 * repeatOrderPressed passes ORDERS_LIST instead, two methods write a literal source string, and
 * the QR events take the source from the caller. The only field is the analytics reference, so no
 * state is carried between calls and they may come in any order.
 */
package ru.talrolor.ui.orderhistory.integration

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.orderhistory.OrderHistoryAnalytics
import com.torletor.platform.orderhistory.analytics.OrderHistoryAnalyticsTypes

/**
 * Every event name and parameter key is a string literal in the method bodies below, so renaming
 * one changes what the analytics side receives.
 */
class OrderHistoryAnalyticsImpl(
    private val analytics: CoreAnalytics
) : OrderHistoryAnalytics {

    /**
     * Sends only the order id, with no source key, like hideOrderPressed, orderChatPressed and the
     * other single-id events.
     */
    override fun cancelOrderPressed(orderId: String) {
        analytics.logEvent(
            "cancel_order_pressed"
        ) {
            set("order_id", orderId)
        }
    }

    override fun changeTabOrderHistoryPressed(tabName: String) {
        analytics.logEvent(
            "change_tab_order_history_pressed"
        ) {
            set("tab_name", tabName)
        }
    }

    /**
     * Pairs the order id with the mapped ORDER_HISTORY source, the pattern most edit events below
     * repeat.
     */
    override fun comingSoonPressed(orderId: String) {
        analytics.logEvent(
            "coming_soon_pressed"
        ) {
            set("order_id", orderId)
            set(
                "source",
                mapOrderHistoryOrdersSource(OrderHistoryAnalyticsTypes.OrdersSource.ORDER_HISTORY)
            )
        }
    }

    override fun editAddressPressed(
        orderId: String,
        doorbell: Boolean?,
        isDoorLeave: Boolean?
    ) {
        // Parameters are collected in a map first so that a null flag leaves its key out entirely
        // rather than being set. Example: orderId "42", doorbell = true and isDoorLeave = null
        // give order_id, source and without_doorbell = "true", and no leave_at_door key.
        val data = mutableMapOf<String, String?>()
        data["order_id"] = orderId
        data["source"] = mapOrderHistoryOrdersSource(OrderHistoryAnalyticsTypes.OrdersSource.ORDER_HISTORY)
        doorbell?.let {
            // The flag is written through toString exactly as passed, so true is sent as "true"
            // under without_doorbell.
            data["without_doorbell"] = it.toString()
        }
        isDoorLeave?.let {
            data["leave_at_door"] = it.toString()
        }
        analytics.logEvent(
            "edit_address_pressed"
        ) { putAll(data) }
    }

    override fun editAddressSuccess(
        orderId: String,
        doorbell: Boolean?,
        isDoorLeave: Boolean?
    ) {
        // Builds the same parameters as editAddressPressed and differs only in event name, so keys
        // added to one should be checked against the other.
        val data = mutableMapOf<String, String?>()
        data["order_id"] = orderId
        data["source"] = mapOrderHistoryOrdersSource(OrderHistoryAnalyticsTypes.OrdersSource.ORDER_HISTORY)
        doorbell?.let {
            data["without_doorbell"] = it.toString()
        }
        isDoorLeave?.let {
            data["leave_at_door"] = it.toString()
        }
        analytics.logEvent(
            "edit_address_success"
        ) { putAll(data) }
    }

    /**
     * Uses separate set calls, while editDeliveryTimePressed sends the same three keys as one map
     * through putAll.
     */
    override fun editCommentPickerSuccess(orderId: String, orderType: String) {
        analytics.logEvent(
            "edit_comment_picker_success"
        ) {
            set("order_id", orderId)
            set("source", mapOrderHistoryOrdersSource(OrderHistoryAnalyticsTypes.OrdersSource.ORDER_HISTORY))
            set("order_type", orderType)
        }
    }

    override fun editDeliveryTimePressed(orderId: String, orderType: String) {
        analytics.logEvent(
            "edit_delivery_time_pressed"
        ) {
            putAll(
                mapOf(
                    "order_id" to orderId,
                    "source" to mapOrderHistoryOrdersSource(OrderHistoryAnalyticsTypes.OrdersSource.ORDER_HISTORY),
                    "order_type" to orderType,
                )
            )
        }
    }

    override fun editDeliveryTimeSuccess(
        orderId: String,
        oldTime: String,
        oldDate: String,
        newTime: String,
        newDate: String,
        orderType: String
    ) {
        // Old and new time and date are forwarded as the caller's strings without parsing, so
        // their format is whatever the caller supplies.
        analytics.logEvent(
            "edit_delivery_time_success"
        ) {
            set("order_id", orderId)
            set(
                "source",
                mapOrderHistoryOrdersSource(OrderHistoryAnalyticsTypes.OrdersSource.ORDER_HISTORY)
            )
            set("old_time", oldTime)
            set("old_date", oldDate)
            set("new_time", newTime)
            set("new_date", newDate)
            set("order_type", orderType)
        }
    }

    override fun editOrderPressed(orderId: String, orderType: String) {
        analytics.logEvent(
            "edit_order_pressed"
        ) {
            putAll(
                mapOf(
                    "order_id" to orderId,
                    "source" to mapOrderHistoryOrdersSource(OrderHistoryAnalyticsTypes.OrdersSource.ORDER_HISTORY),
                    "order_type" to orderType
                )
            )
        }
    }

    /**
     * Every argument is nullable and goes into the map unchecked, so a null reaches putAll as a
     * null value under its key. deliveryMethod is sent as receiving_method and paymentMethod as
     * start_payment_method, and no source key is added.
     */
    override fun editPaymentMethodPressed(
        orderId: String?,
        buyerId: String?,
        cartId: String?,
        deliveryMethod: String?,
        orderType: String?,
        paymentMethod: String?
    ) {
        analytics.logEvent(
            "edit_payment_method_pressed"
        ) {
            putAll(
                mapOf(
                    "order_id" to orderId,
                    "buyer_id" to buyerId,
                    "cart_id" to cartId,
                    "receiving_method" to deliveryMethod,
                    "order_type" to orderType,
                    "start_payment_method" to paymentMethod
                )
            )
        }
    }

    /**
     * orderType is nullable here, unlike in editCommentPickerSuccess, so the map may carry a null
     * order_type.
     */
    override fun editPickerCommentPressed(orderId: String, orderType: String?) {
        analytics.logEvent(
            "edit_picker_comment_pressed"
        ) {
            putAll(
                mapOf(
                    "order_id" to orderId,
                    "source" to mapOrderHistoryOrdersSource(OrderHistoryAnalyticsTypes.OrdersSource.ORDER_HISTORY),
                    "order_type" to orderType
                )
            )
        }
    }

    /**
     * Sends the same keys as editPickerCommentPressed under a different event name.
     */
    override fun editTypeOfReplacementPressed(orderId: String, orderType: String?) {
        analytics.logEvent(
            "edit_type_of_replacement_pressed"
        ) {
            putAll(
                mapOf(
                    "order_id" to orderId,
                    "source" to mapOrderHistoryOrdersSource(OrderHistoryAnalyticsTypes.OrdersSource.ORDER_HISTORY),
                    "order_type" to orderType
                )
            )
        }
    }

    /**
     * The success counterpart takes a non-null orderType, while editTypeOfReplacementPressed
     * accepts null.
     */
    override fun editTypeOfReplacementSuccess(orderId: String, orderType: String) {
        analytics.logEvent(
            "edit_type_of_replacement_success"
        ) {
            set("order_id", orderId)
            set(
                "source",
                mapOrderHistoryOrdersSource(OrderHistoryAnalyticsTypes.OrdersSource.ORDER_HISTORY)
            )
            set("order_type", orderType)
        }
    }

    /**
     * The only ORDER_HISTORY-sourced event that also sends cart_id.
     */
    override fun generalEditingPagePress(orderId: String, orderType: String, cartId: String) {
        analytics.logEvent(
            "general_editing_page_press"
        ) {
            set("order_id", orderId)
            set(
                "source",
                mapOrderHistoryOrdersSource(OrderHistoryAnalyticsTypes.OrdersSource.ORDER_HISTORY)
            )
            set("order_type", orderType)
            set("cart_id", cartId)
        }
    }

    /**
     * The two blocked flags go to set as Boolean? values and are not turned into strings the way
     * editAddressPressed does.
     */
    override fun generalEditingPageShown(
        orderId: String?,
        buyerId: String?,
        cartId: String?,
        deliveryMethod: String?,
        orderType: String?,
        paymentMethodBlocked: Boolean?,
        addressBlocked: Boolean?
    ) {
        analytics.logEvent(
            "general_editing_page_shown"
        ) {
            set("order_id", orderId)
            set("buyer_id", buyerId)
            set("cart_id", cartId)
            set("receiving_method", deliveryMethod)
            set("order_type", orderType)
            set("payment_method_blocked", paymentMethodBlocked)
            set("address_blocked", addressBlocked)
        }
    }

    override fun hideOrderPressed(orderId: String) {
        analytics.logEvent(
            "hide_order_pressed"
        ) {
            set("order_id", orderId)
        }
    }

    /**
     * Sends the four identifiers with no source key, matching the first four keys of
     * generalEditingPageShown.
     */
    override fun onboardingEditingOrderStep4Shown(
        orderId: String?,
        buyerId: String?,
        cartId: String?,
        deliveryMethod: String?
    ) {
        analytics.logEvent(
            "onboarding_editing_order_step4_shown"
        ) {
            set("order_id", orderId)
            set("buyer_id", buyerId)
            set("cart_id", cartId)
            set("receiving_method", deliveryMethod)
        }
    }

    override fun orderChatPressed(orderId: String) {
        analytics.logEvent(
            "order_chat_pressed"
        ) {
            set("order_id", orderId)
        }
    }

    override fun orderCheckPressed(orderId: String) {
        analytics.logEvent(
            "order_check_pressed"
        ) {
            set("order_id", orderId)
        }
    }

    /**
     * Unlike most events here, orderId is required while cart, buyer, state and status may be
     * null.
     */
    override fun orderDetailPressed(
        cartId: String?,
        buyerId: String?,
        orderId: String,
        orderState: String?,
        orderStatus: String?
    ) {
        analytics.logEvent(
            "order_detail_pressed"
        ) {
            set("cart_id", cartId)
            set("buyer_id", buyerId)
            set("order_id", orderId)
            set("order_state", orderState)
            // The source is the literal "orders_history" inside this branch, not a value from
            // mapOrderHistoryOrdersSource, and order_status is set only within the branch.
            when (OrderHistoryAnalyticsTypes.OrdersSource.ORDER_HISTORY) {
                OrderHistoryAnalyticsTypes.OrdersSource.ORDER_HISTORY -> {
                    set(
                        "source",
                        "orders_history"
                    )
                    set(
                        "order_status",
                        orderStatus
                    )
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    override fun orderHistoryControlPressed(orderId: String) {
        analytics.logEvent(
            "order_history_control_pressed"
        ) {
            set("order_id", orderId)
        }
    }

    /**
     * The one event logged with no parameter block at all.
     */
    override fun orderHistoryGoShoppingPressed() {
        analytics.logEvent(
            "order_history_go_shopping_pressed"
        )
    }

    /**
     * deliveryMethod goes under receiving_method_orders, the key that viewOrderHistory fills with
     * orderType.
     */
    override fun orderHistoryOrderPressed(orderId: String, deliveryMethod: String) {
        analytics.logEvent(
            "order_history_order_pressed"
        ) {
            putAll(
                mapOf(
                    "order_id" to orderId,
                    "receiving_method_orders" to deliveryMethod
                )
            )
        }
    }

    override fun placeCncPressed(orderId: String) {
        analytics.logEvent(
            "place_cnc_pressed"
        ) {
            set("order_id", orderId)
            // The source literal here is "orders_history_control", which differs from the one
            // orderDetailPressed writes.
            when (OrderHistoryAnalyticsTypes.OrdersSource.ORDER_HISTORY) {
                OrderHistoryAnalyticsTypes.OrdersSource.ORDER_HISTORY -> {
                    set(
                        "source",
                        "orders_history_control"
                    )
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    override fun popupCheckOrder(orderId: String) {
        analytics.logEvent(
            "pop_up_check_order"
        ) {
            set("order_id", orderId)
        }
    }

    /**
     * qr_available is always sent as null for this event. The cast types that null as String?,
     * since set is called in this class with both String and Boolean? values.
     */
    override fun qrCodePressed(source: String) {
        analytics.logEvent(
            "qr_code_pressed"
        ) {
            set("source", source)
            set("qr_available", null as String?)
        }
    }

    /**
     * isQrAvailable is a non-null Boolean, so qr_available always carries true or false here.
     */
    override fun qrShown(source: String, isQrAvailable: Boolean) {
        analytics.logEvent(
            "qr_shown"
        ) {
            set("source", source)
            set("qr_available", isQrAvailable)
        }
    }

    /**
     * The only call to mapOrderHistoryOrdersSource with ORDERS_LIST, while every other mapped
     * source uses ORDER_HISTORY.
     */
    override fun repeatOrderPressed(orderId: String) {
        analytics.logEvent(
            "repeat_order_pressed"
        ) {
            putAll(
                mapOf(
                    "order_id" to orderId,
                    "source" to mapOrderHistoryOrdersSource(OrderHistoryAnalyticsTypes.OrdersSource.ORDERS_LIST)
                )
            )
        }
    }

    /**
     * Both identifiers are required and sent together with the mapped ORDER_HISTORY source.
     */
    override fun repeatPaymentPressed(orderId: String, buyerId: String) {
        analytics.logEvent(
            "repeat_payment_pressed"
        ) {
            putAll(
                mapOf(
                    "order_id" to orderId,
                    "buyer_id" to buyerId,
                    "source" to mapOrderHistoryOrdersSource(OrderHistoryAnalyticsTypes.OrdersSource.ORDER_HISTORY)
                )
            )
        }
    }

    override fun resetStateCanAcceptEarly(orderId: String) {
        analytics.logEvent(
            "reset_state_can_accept_early"
        ) {
            // Whatever the order, the reason is the literal "change_interval_edit", and no source
            // key is sent.
            when (OrderHistoryAnalyticsTypes.OrdersSource.ORDERS_LIST) {
                OrderHistoryAnalyticsTypes.OrdersSource.ORDERS_LIST ->
                    putAll(
                        mapOf(
                            "order_id" to orderId,
                            "reason" to "change_interval_edit",
                        )
                    )
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * All three arguments are nullable and sent unchecked, and no order id is attached.
     */
    override fun viewOrderHistory(
        deliveryMethod: String?,
        isEditingAvailable: Boolean?,
        orderType: String?
    ) {
        analytics.logEvent(
            "view_order_history"
        ) {
            // editing_available is a Boolean? in the same mapOf as string values, so the map's
            // value type widens to Any?. orderType is sent under receiving_method_orders, not
            // order_type.
            putAll(
                mapOf(
                    "receiving_method" to deliveryMethod,
                    "editing_available" to isEditingAvailable,
                    "receiving_method_orders" to orderType
                )
            )
        }
    }
}
