/*
 * Renders a row of icon buttons for FAQ, support, an optional receipt and cancel, followed by a
 * rounded bottom panel with one primary button. WaitingForClientData holds the flags that choose
 * which buttons show and whether the primary button is active. Its Listeners holds the click
 * callbacks. Every click is forwarded to the matching listener.
 */
package com.torletor.platform.cart.android.common.content.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.support.ui.FaqButton
import com.torletor.platform.support.ui.SupportButton
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.IconButtonUiKit

/**
 * willBeSoonButtonEnabled controls both the primary button's label and whether it accepts taps.
 * isReceiptButtonVisible adds a fourth button to the row.
 */
public data class WaitingForClientData(
    val isReceiptButtonVisible: Boolean,
    val willBeSoonButtonEnabled: Boolean,
    val isFindPickupLocationButtonVisible: Boolean = false,
    val listeners: Listeners
) {


    /**
     * Callbacks are stored as read-only properties copied from the constructor arguments, so a
     * Listeners instance cannot be rewired after it is created.
     */
    public class Listeners(
        onRetryClick: () -> Unit,
        onCancelClick: () -> Unit,
        onReceiptClick: () -> Unit,
        onWillBeSoonClick: () -> Unit,
        onFaqClick: () -> Unit,
        onSupportClick: () -> Unit,
        onCloseClick: () -> Unit,
    ) {

        public val onCancelClick: () -> Unit = onCancelClick
        public val onReceiptClick: () -> Unit = onReceiptClick
        public val onWillBeSoonClick: () -> Unit = onWillBeSoonClick
        public val onFaqClick: () -> Unit = onFaqClick
        public val onSupportClick: () -> Unit = onSupportClick

    }

}

/**
 * Emits the row, a 24dp spacer and the panel as siblings with no wrapping layout, so the caller's
 * layout scope decides how they stack.
 */
@Composable
internal fun WaitingForClientContent(
    data: WaitingForClientData,
    supportState: SupportViewState,
    textInput: String
) {
    val buttonsModifier = Modifier.fillMaxWidth()
    // SpaceEvenly spreads three buttons, or four when the receipt button is shown, with equal gaps
    // across the full width.
    Row(modifier = buttonsModifier, horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
        FaqButton(onClick = { data.listeners.onFaqClick() })
        SupportButton(state = supportState, onClick = { data.listeners.onSupportClick() })
        if (data.isReceiptButtonVisible) {
            IconButtonUiKit(
                text = stringResource(id = R.string.lp_cart_receipt),
                iconRes = R.drawable.lp_core_uikit_ic_receipt_stroke_24,
                size = 32.dp,
                onClick = { data.listeners.onReceiptClick() }
            )
        }
        IconButtonUiKit(
            modifier = Modifier.testTag("CancelButton"),
            text = stringResource(id = R.string.lp_core_cart_android_cancel),
            iconRes = R.drawable.lp_core_uikit_ic_cancel_26dp,
            size = 32.dp,
            onClick = { data.listeners.onCancelClick() }
        )
    }
    Spacer(modifier = Modifier.height(24.dp))
    // Only the top corners are rounded. The shadow and the background use the same shape, so the
    // shadow follows the rounded outline.
    val roundedCornerShape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp
    )

    // Modifier order matters here. The shadow is drawn first, beneath the background, and the
    // padding comes last, so the 11dp vertical inset sits inside the filled area.
    val buttonColumnModifier = Modifier
        .shadow(12.dp, roundedCornerShape)
        .background(LocalAppColors.current.backgroundPrimary, roundedCornerShape)
        .padding(horizontal = 0.dp, vertical = 11.dp)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = buttonColumnModifier
    ) {
        // For example, true gives the will-be-soon label on an active button, while false gives
        // the preparing label with isActive false.
        val textResource =
            if (data.willBeSoonButtonEnabled) R.string.lp_cart_status_will_be_soon_button
            else R.string.lp_cart_status_will_be_soon_preparing_button
        Buttons.PrimaryButton(
            text = stringResource(id = textResource),
            isActive = data.willBeSoonButtonEnabled,
            onClick = { data.listeners.onWillBeSoonClick() },
            modifier =
            Modifier.padding(
                start = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing,
                bottom = LocalAppDimens.current.mediumSpacing
            )
        )
    }
}
