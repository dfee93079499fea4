/*
 * Holds the state and callbacks for a cancelled-order bottom sheet and draws its content from
 * them. CancelledContent reads isReceiptButtonVisible to decide whether the receipt button
 * appears, and it passes isRepeatingInProgress to the repeat-order button as its loading state.
 * Each tap only calls a lambda in Listeners, and only the hide button passes an argument, the
 * orderId.
 */
package com.torletor.platform.cart.android.common.content.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.support.ui.FaqButton
import com.torletor.platform.support.ui.SupportButton
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.IconButtonUiKit

/**
 * As a data class, two instances are equal only when every field matches, and the lambdas in
 * Listeners compare by reference, so rebuilding the listeners gives an unequal value.
 */
data class CancelledBottomSheetData(
    val orderId: String,
    val isReceiptButtonVisible: Boolean,
    val isRepeatingInProgress: Boolean,
    val isHideOrderInProgress: Boolean,
    val listeners: Listeners
) {
    /**
     * onHideFromHistoryClick receives the order id so that one handler can act on whichever order
     * the sheet shows.
     */
    data class Listeners(
        val onChatClick: () -> Unit,
        val onReceiptClick: () -> Unit,
        val onRepeatOrderClick: () -> Unit,
        val onSupportClick: () -> Unit,
        val onFaqClick: () -> Unit,
        val onHideFromHistoryClick: (orderId: String) -> Unit
    )
}

@Composable
internal fun CancelledContent(
    data: CancelledBottomSheetData,
    state: SupportViewState
) {
    // The row holds three or four buttons depending on receipt visibility, and SpaceEvenly shares
    // the leftover width equally among the gaps.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        FaqButton { data.listeners.onFaqClick() }
        SupportButton(state = state) { data.listeners.onSupportClick() }
        if (data.isReceiptButtonVisible) {
            IconButtonUiKit(
                iconRes = R.drawable.lp_core_uikit_ic_receipt_stroke_24,
                text = stringResource(R.string.lp_cart_receipt),
                size = 32.dp,
                onClick = { data.listeners.onReceiptClick() }
            )
        }
        // The click lambda reads data.orderId, so it hides the order held by the current data, and
        // tests can find the button by its "HideFromOrderButton" tag.
        IconButtonUiKit(
            iconRes = R.drawable.ic_core_uikit_cancel,
            text = stringResource(R.string.lp_core_cart_android_hide),
            modifier = Modifier
                .testTag("HideFromOrderButton"),
            size = 32.dp,
            onClick = { data.listeners.onHideFromHistoryClick(data.orderId) }
        )
    }
    // This 24 dp adds to the button's own top padding, so the gap below the row is 24 dp plus
    // largeSpacing.
    Spacer(modifier = Modifier.height(24.dp))
    // The padding calls go from outer to inner, so the horizontal largeSpacing insets first, then
    // largeSpacing is added above and mediumSpacing below; isLoading reflects
    // isRepeatingInProgress.
    Buttons.PrimaryButton(
        modifier = Modifier
            .testTag("RepeatOrder")
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(
                top = LocalAppDimens.current.largeSpacing,
                bottom = LocalAppDimens.current.mediumSpacing
            ),
        text = stringResource(R.string.lp_cart_repeat_order),
        isLoading = data.isRepeatingInProgress,
        onClick = { data.listeners.onRepeatOrderClick() }
    )
}
