/*
 * Draws a sticky bottom bar holding one button for adding a payment method, shown only while the
 * payment screen's empty state is visible. The button changes nothing itself: it asks for the
 * bottom sheet to open through the handleEffect callback, and whoever handles PaymentEffect makes
 * the change.
 */
package com.torletor.platform.cart.android.payment.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons

@Composable
internal fun DrawBottomContentWithoutOrder(handleEffect: (PaymentEffect) -> Unit, state: PaymentViewState) {
    // When isEmptyStateVisible is false nothing is emitted at all, so the bar takes up no space.
    if (state.isEmptyStateVisible) {
        // Shadow precedes background in the chain, so the fill is painted inside the shadow's
        // shape, which rounds only the top corners by 20dp and keeps the bottom square.
        Box(
            modifier = Modifier
                .shadow(
                    elevation = LocalAppDimens.current.tabbarElevation,
                    shape = RoundedCornerShape(
                        topEnd = CornerSize(20.dp),
                        topStart = CornerSize(20.dp),
                        bottomStart = ZeroCornerSize,
                        bottomEnd = ZeroCornerSize
                    )
                )
                .height(LocalAppDimens.current.stickyBottomBarHeight)
                .fillMaxWidth()
                .background(color = LocalAppColors.current.backgroundPrimary),
            contentAlignment = Alignment.Center
        ) {
            // Loading and active flags are fixed, so the button is always enabled; a tap sends
            // OpenOrCloseBottomSheet with isOpen set to true.
            Buttons.PrimaryButton(
                modifier = Modifier
                    .testTag("AddPaymentMethod")
                    .padding(horizontal = LocalAppDimens.current.largeSpacing),
                text = stringResource(id = R.string.lp_core_cart_android_new_payment_method),
                isLoading = false,
                onClick = {
                    handleEffect(PaymentEffect.OpenOrCloseBottomSheet(isOpen = true))
                },
                isActive = true
            )
        }
    }
}
