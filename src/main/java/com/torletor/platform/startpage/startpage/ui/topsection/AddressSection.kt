/*
 * Draws the start page's top address bar with Compose. AddressSection shows a skeleton layout
 * while the address is loading and the real address row once it has loaded. The loaded row has the
 * address, a dropdown arrow and an optional subtitle on the left, and notifications and an
 * authorization button on the right. Taps are reported only as StartPageEffect values through
 * onEffect. The skeleton copies the same layout with placeholder boxes, whose look comes from
 * qrBackground, which switches on showContent.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.startpage.startpage.AddressViewState
import com.torletor.platform.startpage.startpage.AuthorizationViewState
import com.torletor.platform.startpage.startpage.NotificationsViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.loading

@Composable
fun AddressSection(
    addressState: AddressViewState,
    authorizationState: AuthorizationViewState,
    notificationsState: NotificationsViewState,
    showContent: Boolean,
    onEffect: (StartPageEffect) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
    ) {
        // Loading gets only the notification visibility flag and showContent, because the skeleton
        // has no clicks to handle. Success gets every state plus the effect callback.
        when (addressState) {
            is AddressViewState.Loading -> {
                LoadingState(
                    state = addressState,
                    showNotificationBadge = notificationsState.isShowNotificationView,
                    showContent = showContent
                )
            }
            is AddressViewState.Success -> {
                SuccessState(
                    success = addressState,
                    authorizationState = authorizationState,
                    notificationsState = notificationsState,
                    onEffect = onEffect
                )
            }
        }
    }
}

/**
 * Builds the loaded address row. Its content comes only from the Success, authorization and
 * notification states, and all user actions go out through onEffect rather than being handled
 * here.
 */
@Composable
fun SuccessState(
    success: AddressViewState.Success,
    authorizationState: AuthorizationViewState,
    notificationsState: NotificationsViewState,
    onEffect: (StartPageEffect) -> Unit,
){
    val address = success.address

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight with fill = false lets the address column shrink to make room for the
        // right-hand buttons, but not stretch when the address is short. SpaceBetween then keeps
        // the buttons at the right edge.
        Column(Modifier.weight(1f, fill = false)) {
            // Tapping either the address text or the arrow emits CheckAddressChange; the test tag
            // lets UI tests find this row.
            Row(
                modifier = Modifier
                    .clickable { onEffect(StartPageEffect.CheckAddressChange) }
                    .testTag("AddAddress"),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The new design uses footnote text and allows two lines only when canDelivery is
                // true. The old design uses H3 text capped at one line. For example, a long
                // address with canDelivery false shows one line ending in an ellipsis.
                if (success.expNewAddressDesign)
                    Texts.FootnoteBold(
                        address,
                        Modifier.weight(1f, fill = false),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = if (success.canDelivery) 2 else 1
                    )
                else
                    Texts.H3Bold(
                        address,
                        Modifier.weight(1f, fill = false),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                Spacer(Modifier.width(6.dp))
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_down_16),
                    contentDescription = null,
                    tint = LocalAppColors.current.textPrimary,
                    modifier = Modifier.size(24.dp)
                )
            }
            // The subtitle is drawn only when it is non-null. It turns accent red when the
            // cannot-deliver warning flag is set, and stays secondary text color otherwise.
            success.addressSubtitle?.let {
                val subtitleColor = if (success.isNeedToShowCantDeliveryWarning) {
                    LocalAppColors.current.accentRed
                } else {
                    LocalAppColors.current.textSecondary
                }
                Texts.FootnoteMedium(
                    text = it,
                    color = subtitleColor
                )
            }
        }
        Row(
            modifier = Modifier.padding(start = LocalAppDimens.current.mediumSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Notifications(
                state = notificationsState,
                onClick = { onEffect(StartPageEffect.Navigation.ToNotifications) },
            )

            // The clip to CircleShape comes before the background, so the rectangular background
            // fill is cut to a 40dp circle, and the click ripple is clipped as well.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(
                        color = LocalAppColors.current.backgroundPrimary,
                        shape = RectangleShape
                    )
                    .clickable {
                        // Every effect in onClickEffects is sent in list order on a single tap; an
                        // empty list makes the tap do nothing.
                        authorizationState.onClickEffects.forEach { effect ->
                            onEffect(effect)
                        }
                    }
                    .testTag(authorizationState.testTag),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center),
                    painter = painterResource(authorizationState.icon),
                    tint = LocalAppColors.current.mainPrimary,
                    contentDescription = "navigation button"
                )
            }
        }
    }
}

/**
 * Skeleton matching SuccessState's layout: address line, arrow, optional subtitle, notification
 * button and authorization button. Each placeholder's look depends on showContent through
 * qrBackground.
 */
@Composable
fun LoadingState(
    state: AddressViewState.Loading,
    showNotificationBadge: Boolean,
    showContent: Boolean
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .weight(1f, fill = false)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // 221 by 24dp placeholder in place of the address text, with 16dp corners.
                Box(
                    modifier = Modifier
                        .width(221.dp)
                        .height(24.dp)
                        .qrBackground(
                            showContent,
                            16.dp
                        )
                )

                Spacer(Modifier.width(6.dp))

                // When showContent is true, RoundedCornerShape reduces the 50dp radius to fit the
                // 24dp box, which draws a circle where the arrow icon sits.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .qrBackground(showContent, 50.dp)
                )
            }
            // The subtitle placeholder appears only in the old design, matching the single text
            // line used there.
            if (!state.expNewAddressDesign) {
                Box(
                    modifier = Modifier
                        .padding(top = LocalAppDimens.current.smallSpacing)
                        .width(73.dp)
                        .height(12.dp)
                        .qrBackground(
                            showContent,
                            40.dp
                        )
                )
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The notification placeholder is shown only when the notification view will be shown,
            // but the spacer after it stays in either case.
            if (showNotificationBadge) {
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .qrBackground(showContent, 50.dp)
                )
            }
            Spacer(Modifier.width(LocalAppDimens.current.mediumSpacing))
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .qrBackground(showContent, 50.dp)
            )
        }
    }
}

/**
 * Fills the placeholder with the primary background when showContent is true. Otherwise it
 * delegates to the uikit loading modifier with the same corner radius. It is a composable because
 * it reads LocalAppColors.
 */
@Composable
fun Modifier.qrBackground(
    showContent: Boolean,
    cornerRadius: Dp
): Modifier = if (showContent) {
    background(
        color = LocalAppColors.current.backgroundPrimary,
        shape = RoundedCornerShape(cornerRadius)
    )
} else{
    loading(cornerRadius = cornerRadius)
}
