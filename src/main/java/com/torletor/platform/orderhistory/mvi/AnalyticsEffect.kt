/*
 * Declares the order history analytics events as a sealed family of effects. Each variant also
 * implements OrdersHistoryEffect, so it can be passed wherever that type is accepted. Because the
 * interface is sealed, a when over AnalyticsEffect must handle every variant, including those
 * nested under EditOrderBottomSheetAnalytics.
 */
package com.torletor.platform.orderhistory.mvi

import com.torletor.platform.orderhistory.analytics.OrderHistoryAnalyticsTypes
import com.torletor.platform.rate.analytics.RateSource
import java.util.Date

internal sealed interface AnalyticsEffect : OrdersHistoryEffect {

    data class OrderDetailPressed(
        val orderId: String
    ) : AnalyticsEffect

    data object QrShown : AnalyticsEffect

    data object QrCodePressed : AnalyticsEffect

    data object SupportPressed : AnalyticsEffect

    data class HideOrderPressed(val orderId: String) : AnalyticsEffect

    data class PlaceCncPressed(val orderId: String) : AnalyticsEffect

    data class OrderHistoryControlPressed(val orderId: String) : AnalyticsEffect

    data class OrderCheckPressed(val orderId: String) : AnalyticsEffect

    /**
     * Only a namespace: its three objects are still direct subtypes of the sealed AnalyticsEffect
     * and are named through this prefix.
     */
    object EditOrderBottomSheetAnalytics {
        data object OpenEditPayments : AnalyticsEffect

        data object OpenPickerComment : AnalyticsEffect

        data object OpenNoProduct : AnalyticsEffect
    }

    /**
     * source falls back to ORDER_CONTROL when a caller omits it, while deliveryDate and
     * deliveryType may be null.
     */
    data class OrderRate(
        val orderId: String,
        val source: RateSource = RateSource.ORDER_CONTROL,
        val deliveryDate: Date?,
        val deliveryType: String?
    ) : AnalyticsEffect

    data class ShowedOrderForRate(
        val orderId: String,
        val date: Date,
        val deliveryType: String?
    ) : AnalyticsEffect

    /**
     * Only addressBlocked and receivingMethod are required, and the id and payment-method fields
     * accept null.
     */
    data class GeneralEditingPageShown(
        val id: String?,
        val paymentMethodBlocked: Boolean?,
        val paymentMethodBlockReason: OrderHistoryAnalyticsTypes.PaymentMethodBlockReason?,
        val addressBlocked: Boolean,
        val deliveryType: String?,
        val receivingMethod: String
    ) : AnalyticsEffect

    data class EditPaymentsOnboardingShown(
        val id: String?
    ) : AnalyticsEffect
}
