/*
 * Shows the order-details error state on an error screen whose title, subtitle and loading flag
 * come from the error state, and whose button sends RepeatLastFailedEffect to the supplied effect
 * handler.
 */
package com.torletor.platform.orderdetails.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lansatec.core.error.android.error.ErrorScreen
import com.icemobile.lenta.prod.R
import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

@Composable
internal fun DrawError(
    function: (OrderDetailsEffect) -> Unit,
    e: OrderDetailsViewState.Content.Error,
) {
    val title = e.title
    val subTitle = e.subTitle
    ErrorScreen(
        title = title,
        subtitle = subTitle,
        buttonText = stringResource(id = R.string.lp_cart_update),
        isLoading = e.isLoading,
    ) {
        // The trailing lambda is the button's action, and it carries no data from the error state.
        function.invoke(OrderDetailsEffect.RepeatLastFailedEffect)
    }
}
