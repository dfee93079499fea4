package com.torletor.platform.cart.orderchecklist

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.android.common.utils.DateFormatter
import com.torletor.platform.cart.android.interval.DeliveryIntervalTextFormatter
import com.torletor.platform.cart.android.interval.IntervalFormatInput
import com.torletor.platform.cart.android.interval.IntervalFormatInputFactory
import com.torletor.platform.cart.android.interval.UlybkaCheckoutIntervalKind
import com.torletor.platform.cart.orderchecklist.mvi.OrderChecklistState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OrderChecklistStateToViewStateMapper(
    val context: Context,
    val dateFormatter: DateFormatter,
    val intervalTextFormatter: DeliveryIntervalTextFormatter,
) : (OrderChecklistState) -> OrderChecklistViewState {

    override fun invoke(state: OrderChecklistState): OrderChecklistViewState {
        val isVisibleCanBeEdited = state.supportsOrderEditing && state.isEditableOrder
        val dayDate = state.deliveryDate ?: state.deliveryTimeFrom
        val dayFormat = SimpleDateFormat("dd MMMM", Locale.getDefault())
        val dayTitle = dayDate?.let { dateFormatter.getDayTitle(it, false) { date -> dayFormat.format(date) } }
        return if (state.deliveryType == DeliveryType.pickup.name || state.deliveryType == DeliveryType.shop.name) {
            OrderChecklistViewState.Pickup(
                pickupInfoDescription = PickupInfoDescriptionLambda(this, state, dayTitle, isVisibleCanBeEdited),
                orderSumDescription = context.getString(R.string.lp_cart_about_order_delivery_sum),
                isVisibleReminderQrCode = state.expQrCode,
            )
        } else {
            OrderChecklistViewState.Delivery(
                deliveryInfoDescription = DeliveryInfoDescriptionLambda(this, state, dayTitle, isVisibleCanBeEdited),
                isVisibleCanBeEdited = isVisibleCanBeEdited,
            )
        }
    }

    fun buildOrderCreatedInput(
        state: OrderChecklistState,
        isPickup: Boolean,
        deliveryTimeFrom: Date,
        deliveryTimeTo: Date,
        pickupSummaryLowerCaseDay: Boolean,
        pickupSummaryNeedCommaAfterDay: Boolean,
    ): IntervalFormatInput = IntervalFormatInputFactory.fromOrderCreated(
        isPickup = isPickup,
        storeOpen = state.storeOpen,
        storeClose = state.storeClose,
        orderCreatedAt = state.orderCreatedAt,
        assemblyDate = state.deliveryDate,
        deliveryTimeFrom = deliveryTimeFrom,
        deliveryTimeTo = deliveryTimeTo,
        deliveryDate = state.deliveryDate,
        ulybkaCheckoutIntervalKind = UlybkaCheckoutIntervalKind.entries.firstOrNull { it.name == state.ulybkaCheckoutIntervalKind },
        pickupSummaryLowerCaseDay = pickupSummaryLowerCaseDay,
        pickupSummaryNeedCommaAfterDay = pickupSummaryNeedCommaAfterDay,
    )

    fun getInfoDescription(
        isVisibleCanBeEdited: Boolean,
        deliveryType: DeliveryType,
        deliveryTypeName: String?,
        deliveryTime: String,
        deliveryAddress: String,
    ): AnnotatedString = buildAnnotatedString {
        append(
            context.getString(
                if (deliveryType.isPickupOrShop) R.string.lp_cart_pickup_at else R.string.lp_cart_we_will_deliver_at,
                deliveryTypeName.orEmpty(),
                deliveryTime,
            )
        )
        if (deliveryAddress.isNotBlank()) {
            append(" ")
            append(deliveryAddress)
        }
        if (isVisibleCanBeEdited && deliveryType.isPickupOrShop) {
            append("\n")
            append(context.getString(R.string.lp_cart_about_order_delivery_edit))
        }
    }
}
