/*
 * Maps the order-status screen state to the view state of a non-clickable area that shows the
 * customer's phone number. The phone is shown only when an order exists, its payment info has a
 * non-empty mobile number and its status code is ASSEMBLED_DELIVERY. In every other case a
 * default-constructed view state is returned. Colors are passed as composable lambdas, so they are
 * resolved later inside composition, where LocalAppColors.current can be read.
 */
package com.torletor.platform.orderstatus.mapper

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.entity.order.OrderStatusCode
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.uikit.LocalAppColors

class NonClickAreaViewStateMapper(
    val context: Context
) : (OrderStatusState) -> OrderStatusViewState.NonClickAreaViewState {

    override fun invoke(state: OrderStatusState): OrderStatusViewState.NonClickAreaViewState {
        val order = state.order
        val phoneNumber = order?.orderPaymentInfo?.mobile
        val shouldShowPhone =
            order != null &&
                !phoneNumber.isNullOrEmpty() &&
                order.status.code == OrderStatusCode.ASSEMBLED_DELIVERY
        return if (shouldShowPhone) {
            val iconRes = R.drawable.lp_cart_ic_snowflake_24
            // The icon color is read from Android resources through the injected Context, while
            // the top and bottom colors come from the app's theme colors.
            val iconColor: @Composable () -> Color = { Color(context.getColor(R.color.secondary_text)) }
            val topColor: @Composable () -> Color = { LocalAppColors.current.accentBlue }
            val bottomColor: @Composable () -> Color = { LocalAppColors.current.backgroundSecondary }

            // Arguments are positional, so they must follow the constructor's parameter order:
            // bottomColor is passed before iconColor, and topColor comes last. Here phoneNumber is
            // already known to be non-empty, and orEmpty only turns the nullable type into a
            // String.
            OrderStatusViewState.NonClickAreaViewState(
                shouldShowPhone,
                phoneNumber.orEmpty(),
                iconRes,
                bottomColor,
                iconColor,
                topColor
            )
        } else {
            OrderStatusViewState.NonClickAreaViewState()
        }
    }
}
