/*
 * Turns a possibly null recent order status into an OrderViewState holding the id, title, subtitle
 * and state code, and uses empty strings wherever data is missing. Title and subtitle are each
 * chosen by a when whose branches are checked in order. Payment failure and updating states get
 * text from string resources, and the expQrCode switch can replace the subtitle for pickup orders.
 */
package com.torletor.platform.main.android.mappers

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.entity.order.RecentOrderStatus
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.main.android.viewstate.OrderViewState

class OrderViewStateMapper(
    private val context: Context,
    private val expQrCode: Boolean
) : (RecentOrderStatus?) -> OrderViewState {

    override fun invoke(status: RecentOrderStatus?): OrderViewState {
        // A null status gives an empty id, title and subtitle and a null status code.
        val id = status?.id.orEmpty()
        val title = getValidOrderTitle(status)
        val description = getValidOrderDescription(status)
        val statusCode = status?.state?.code
        return OrderViewState(
            id = id,
            title = title,
            subTitle = description,
            orderStatusCode = statusCode
        )
    }

    private fun getValidOrderTitle(status: RecentOrderStatus?): String {
        return when {
            // A failed payment keeps the state's own title when it has one, and otherwise falls
            // back to the resource title.
            status?.state?.code == OrderStateCode.PAYMENT_FAILURE -> {
                status.state?.title
                    ?: context.getString(R.string.lp_core_uikit_payment_failure_title)
            }

            status?.state?.code == OrderStateCode.UPDATING -> {
                context.getString(R.string.lp_core_uikit_order_updating_title)
            }

            else -> status?.state?.title.orEmpty()
        }
    }

    private fun getValidOrderDescription(status: RecentOrderStatus?): String {
        return when {
            // This branch comes first, so when expQrCode is on, a pickup order that is assembled
            // or preparing shows the QR subtitle, even if it would also match a later branch.
            expQrCode && status?.deliveryType == "pickup" && status.state?.code?.isAssembleCompleteOrPreparing() == true -> {
                context.getString(R.string.lp_core_main_android_subtitle_order_status_qr_code)
            }

            // An updating pickup order gets an empty subtitle, while updating orders of any other
            // delivery type fall through to the updating subtitle below.
            status?.state?.code == OrderStateCode.UPDATING && status.deliveryType == "pickup" -> {
                ""
            }

            status?.state?.code == OrderStateCode.PAYMENT_FAILURE -> {
                context.getString(R.string.lp_core_uikit_try_again)
            }

            status?.state?.code == OrderStateCode.UPDATING -> {
                context.getString(R.string.lp_core_uikit_order_updating_subtitle)
            }

            else -> status?.state?.description.orEmpty()
        }
    }
}
