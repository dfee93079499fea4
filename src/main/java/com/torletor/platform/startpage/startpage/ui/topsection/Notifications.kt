/*
 * Draws a round 40dp notification button for the start page top section, driven by two flags of
 * NotificationsViewState. When the view flag is off nothing is emitted; otherwise a centred bell
 * icon is drawn, an orange dot may be added in the top-end corner, and a tap calls onClick.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.startpage.startpage.NotificationsViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

@Composable
internal fun Notifications(
    state: NotificationsViewState,
    onClick: () -> Unit
) {
    // Returning here also skips the trailing Spacer, so a hidden button leaves no gap beside its
    // neighbours.
    if (!state.isShowNotificationView) return
    // Clipping before background and clickable keeps the rectangular fill and the touch ripple
    // inside the circle.
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(color = LocalAppColors.current.backgroundPrimary, shape = RectangleShape)
            .clickable { onClick() }
            .testTag("NotificationButton"),
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_notifications_on_24),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center),
            tint = LocalAppColors.current.mainPrimary
        )
        // The dot is 14dp, inset 6dp from the top and 4dp from the end; the inner 2dp padding
        // leaves a 10dp orange fill ringed by backgroundPrimary, separating it from the icon.
        if (state.isShowActiveNotification) {
            Box(
                modifier = Modifier
                    .padding(top = 6.dp, end = 4.dp)
                    .align(Alignment.TopEnd)
                    .size(14.dp)
                    .background(LocalAppColors.current.backgroundPrimary, CircleShape)
                    .padding(2.dp)
                    .background(LocalAppColors.current.accentOrange, CircleShape)
            )
        }
    }
    Spacer(modifier = Modifier.width(LocalAppDimens.current.mediumSpacing))
}
