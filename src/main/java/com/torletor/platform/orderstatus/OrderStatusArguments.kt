package com.torletor.platform.orderstatus

import com.torletor.platform.cart.entity.order.CheckoutDeliveryIntervalType
import java.util.TimeZone

data class OrderStatusArguments(
    val orderId: String,
    val cartItemClearAddOnStart: Boolean = false,
    val fromDelivery: FromDelivery? = null,
    val source: Source? = null,
    val needShowAboutOrderPopUp: Boolean = false,
    val backNavigationScreenKey: String? = null,
    val completePurchase: Boolean = false,
    val needShowEditOrderBottomSheet: Boolean = false,
    val allowPushClosedAnalyticsParams: AllowPushClosedAnalyticsParams? = null,
    val purchaseAnalyticsParams: PurchaseAnalyticsParams? = null,
    val storeOpen: String? = null,
    val storeClose: String? = null,
    val ulybkaCheckoutIntervalKind: String? = null,
    val ordersAnalyticsSource: String? = null,
    val showAllProducts: Boolean = false,
    val isPaymentResultDeeplink: Boolean = false,
    val allowEditOrder: Boolean = false,
    val withBackButton: Boolean = true,
    val isFromPayment: Boolean = false,
) {

    data class FromDelivery(
        val checkoutDeliveryIntervalType: CheckoutDeliveryIntervalType,
        val deliveryDate: String?,
        val deliveryTimeFrom: String?,
        val deliveryTimeTo: String?,
        val timeZone: TimeZone?
    )

    enum class Source {
        FROM_CHECKOUT
    }
}
