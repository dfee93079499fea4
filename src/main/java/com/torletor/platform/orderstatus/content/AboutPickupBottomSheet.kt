/*
 * Lays out pickup details from an OrderStatusViewState pickup body as a column of info rows, each
 * optional row shown or hidden by its own flag on that state. The state's useRedesign flag drives
 * three things together: the "new" badge and text style in HowSearchButton, the alternate string
 * and icon of the receive row, and some spacing. AboutPickupActionButtons adds an OK and a More
 * button at the end. No state is kept here, and every click goes straight to a callback passed in
 * by the caller.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.common.about.content.AboutOrderItem
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

/**
 * Callbacks are only passed along. Callers that want the details without buttons pass
 * isActionButtonsVisible = false.
 */
@Composable
internal fun AboutPickupBottomSheet(
    pickup: OrderStatusViewState.BottomSheetViewState.Body.AboutPickup,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onHowSearchClick: () -> Unit,
    isActionButtonsVisible: Boolean = true,
) {
    // useRedesign becomes the badge flag. Changing it also switches the receive row's text and
    // icon and the reminder padding below.
    val isNewBadgeVisible = pickup.useRedesign
    Column(
        modifier = Modifier.padding(
            horizontal = LocalAppDimens.current.largeSpacing,
            vertical = 0.dp
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AboutOrderItem(
            text = pickup.message,
            icon = R.drawable.lp_core_uikit_ic_watch_fill_24,
            testTag = "PickupTimeValue"
        )
        // This flag only controls the link. It is separate from qrCodeEnabled, which controls the
        // QR row, so either can show without the other.
        if (pickup.qrCodeButtonVisible) {
            HowSearchButton(
                onClick = onHowSearchClick,
                isNewBadgeVisible = isNewBadgeVisible
            )
        }
        // takeIf gives the old resource id when the redesign is off, and null otherwise, so the
        // elvis falls back to the redesign id. For example, useRedesign = true gives
        // desc_ready_redesign with the pus_pin icon.
        AboutOrderItem(
            text = stringResource(
                R.string.lp_cart_status_about_pickup_desc_two.takeIf { !isNewBadgeVisible }
                    ?: R.string.lp_cart_status_about_pickup_desc_ready_redesign
            ),
            icon = R.drawable.lp_core_uikit_ic_minimarket_24.takeIf { !isNewBadgeVisible }
                ?: R.drawable.lp_core_uikit_ic_pus_pin_24,
            testTag = "ReceiveOrderValue",
        )
        if (pickup.qrCodeEnabled) {
            AboutOrderItem(
                text = stringResource(R.string.lp_cart_about_order_qr_code),
                icon = R.drawable.lp_core_uikit_ic_scan_24,
                testTag = "ReceiveByQrValue",
            )
        }
        // Vertical padding is a fixed 12.dp under the redesign and the theme's mediumSpacing
        // otherwise.
        if (pickup.pickupButtonVisible) {
            NonClickArea(
                modifier = Modifier.padding(
                    vertical = if (isNewBadgeVisible) 12.dp else LocalAppDimens.current.mediumSpacing,
                ),
                text = stringResource(R.string.lp_cart_passport_reminder),
                lineHeight = 19.6.sp
            )
        }
        if (isActionButtonsVisible) {
            AboutPickupActionButtons(
                onPrimaryClick = onPrimaryClick,
                onSecondaryClick = onSecondaryClick
            )
        }
    }
}

@Composable
internal fun HowSearchButton(
    onClick: () -> Unit,
    isNewBadgeVisible: Boolean,
) {
    // Top padding is 2.dp only when the badge shows and 0.dp otherwise. Bottom padding is always
    // 12.dp.
    Row(
        modifier = Modifier.padding(
            start = 40.dp,
            top = 2.dp.takeIf { isNewBadgeVisible } ?: 0.dp,
            bottom = 12.dp,
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the text is clickable, with no ripple, so the badge is not a tap target. In the old
        // style, the 6.dp end padding sits before the click modifier, which makes that gap
        // clickable too. In the redesign, the gap comes from the Spacer, which is outside the
        // click area.
        if (isNewBadgeVisible) {
            Texts.BodySemiBold(
                modifier = Modifier.clickableWithoutIndication { onClick() },
                text = stringResource(R.string.lp_cart_how_find_pickup_location),
                color = LocalAppColors.current.mainPrimary,
            )
        } else {
            Texts.BodyBold(
                modifier = Modifier
                    .padding(end = 6.dp)
                    .clickableWithoutIndication { onClick() },
                text = stringResource(R.string.lp_cart_how_find_pickup_location),
                color = LocalAppColors.current.mainPrimary,
            )
        }
        if (isNewBadgeVisible) {
            Spacer(modifier = Modifier.width(LocalAppDimens.current.smallSpacing))
            // The order of modifiers matters. Clip shapes the badge with only the top-end and
            // bottom-start corners rounded. Background then fills that shape. Padding comes last,
            // so it falls inside the green area.
            Texts.Caption1Bold(
                modifier = Modifier
                    .clip(shape = RoundedCornerShape(topStart = 0.dp, topEnd = 12.dp, bottomEnd = 0.dp, bottomStart = 12.dp))
                    .background(color = LocalAppColors.current.accentGreen)
                    .padding(horizontal = 9.dp, vertical = 4.dp),
                text = stringResource(R.string.lp_cart_new),
                color = LocalAppColors.current.backgroundPrimary,
                maxLines = 1,
            )
        }
    }
}

/**
 * The default bottomPadding is read from LocalAppDimens at each call. The modifier applies only to
 * the outer column.
 */
@Composable
internal fun AboutPickupActionButtons(
    modifier: Modifier = Modifier,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    bottomPadding: Dp = LocalAppDimens.current.mediumSpacing
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top padding of largeSpacing separates the buttons from the rows above them.
        Buttons.PrimaryButton(
            modifier = Modifier.padding(top = LocalAppDimens.current.largeSpacing),
            text = stringResource(R.string.lp_cart_status_button_ok),
            onClick = onPrimaryClick
        )
        // The bottom padding closes the layout, since the parent column adds no vertical padding.
        Buttons.SecondaryButton(
            modifier = Modifier.padding(top = 12.dp, bottom = bottomPadding),
            text = stringResource(R.string.lp_cart_status_button_more),
            onClick = onSecondaryClick
        )
    }
}
