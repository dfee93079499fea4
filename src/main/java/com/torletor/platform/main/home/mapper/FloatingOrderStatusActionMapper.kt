/*
 * Turns FloatingOrderStatusData into the floating order-status action. The first entry of
 * recentOrdersStatuses decides the title, subtitle, icon and order id, and the list size drives
 * the "+N" counter. Text comes from the context's string and plural resources. expQrCode swaps in
 * a QR receive subtitle for ASSEMBLE_COMPLETE_PICKUP and is also passed through to the result. The
 * icon and its background are chosen inside a lambda, so LocalAppColors is read when that lambda
 * runs.
 */
package com.torletor.platform.main.home.mapper

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.main.android.ui.floatingaction.CounterContent
import com.torletor.platform.main.android.ui.floatingaction.FloatingActionIcon
import com.torletor.platform.main.android.ui.floatingaction.FloatingActionType
import com.torletor.platform.main.android.ui.floatingaction.PrimaryContent
import com.torletor.platform.main.android.utils.getOrderStatusIcon
import com.torletor.uikit.LocalAppColors

/**
 * Checked against the status's deliveryType so that a pickup order in UPDATING gets a blank
 * subtitle.
 */
private const val ORDER_TYPE_PICKUP = "pickup"

internal class FloatingOrderStatusActionMapper(
    private val context: Context,
    private val expQrCode: Boolean
) : Function1<FloatingOrderStatusData, FloatingActionType.OrderStatus> {

    override operator fun invoke(data: FloatingOrderStatusData) = data.run {
        // Only the first status is shown. An empty list gives a null status, so the title,
        // subtitle and orderId all become empty strings.
        val status = recentOrdersStatuses.firstOrNull()
        val orderStatus = status?.state
        val primaryContent = PrimaryContent(
            title = when {
                // A payment failure keeps the title sent with the status when there is one and
                // uses the local string only when it is null.
                orderStatus?.code == OrderStateCode.PAYMENT_FAILURE -> {
                    orderStatus?.title
                        ?: context.getString(R.string.lp_core_uikit_payment_failure_title)
                }
                orderStatus?.code == OrderStateCode.UPDATING -> {
                    context.getString(R.string.lp_core_uikit_order_updating_title)
                }
                else -> orderStatus?.title.orEmpty()
            },
            subTitle = when {
                // The `when` branches are checked in order, so pickup plus UPDATING must come
                // before the general UPDATING branch, or it would get the updating subtitle.
                status?.deliveryType == ORDER_TYPE_PICKUP && orderStatus?.code == OrderStateCode.UPDATING -> ""
                orderStatus?.code == OrderStateCode.PAYMENT_FAILURE -> {
                    context.getString(R.string.lp_core_uikit_try_again)
                }
                orderStatus?.code == OrderStateCode.UPDATING -> {
                    context.getString(R.string.lp_core_uikit_order_updating_subtitle)
                }
                // With expQrCode off, this state falls through to the status description.
                orderStatus?.code == OrderStateCode.ASSEMBLE_COMPLETE_PICKUP && expQrCode -> {
                    context.getString(R.string.lp_cart_receive_by_qr_title)
                }
                else -> orderStatus?.description.orEmpty()
            }
        )
        // The counter counts only the orders besides the one shown. For example, 3 statuses give
        // "+2" and the plural with quantity 2, while 0 or 1 statuses give empty counters.
        val ordersCount = recentOrdersStatuses.size
        val counterContent = CounterContent(
            shortCounter = if (ordersCount < 2) "" else "+${ordersCount - 1}",
            icon = null,
            extendedCounter = if (ordersCount < 2) {
                ""
            } else {
                context.resources.getQuantityString(
                    R.plurals.lp_main_orders_plural,
                    ordersCount - 1,
                    ordersCount - 1
                )
            }
        )
        // isSingleOrder is true only for exactly one status. The icon falls back to a placeholder
        // when getOrderStatusIcon returns null, and the tint is white in every case.
        FloatingActionType.OrderStatus(
            primaryContent = primaryContent,
            counterContent = counterContent,
            floatingActionIcon = {
                val statusIconsResources = getOrderStatusIcon(
                    orderStateCode = orderStatus?.code
                )
                FloatingActionIcon(
                    icon = statusIconsResources?.icon
                        ?: R.drawable.lp_core_uikit_ic_placeholder_24,
                    iconTint = {
                        Color.White
                    },
                    iconBackground = {
                        statusIconsResources?.iconBackground
                            ?: LocalAppColors.current.backgroundPrimary
                    }
                )
            },
            orderId = status?.id.orEmpty(),
            isSingleOrder = recentOrdersStatuses.size == 1,
            isReviewableItemsAvailable = reviewableItemsCount > 0,
            expQrCode = expQrCode
        )
    }
}
