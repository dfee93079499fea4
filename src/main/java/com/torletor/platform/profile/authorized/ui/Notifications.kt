/*
 * Draws a 32dp clickable notification button: a centered 24dp icon tinted with the primary color,
 * plus a small orange dot in the top-end corner shown according to three flags of the view state;
 * clicks go straight to onClick.
 */
package com.torletor.platform.profile.authorized.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.authorized.viewstate.NotificationsViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

@Composable
fun Notifications(
    state: NotificationsViewState,
    onClick: () -> Unit
) {
    // Padding comes before size, so the end spacing sits outside the 32dp clickable area.
    Box(
        modifier = Modifier
            .testTag("NotificationButton")
            .padding(end = LocalAppDimens.current.mediumSpacing)
            .size(32.dp)
            .clickable { onClick() },
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            painter = painterResource(R.drawable.lp_core_uikit_ic_notifications_on_24),
            contentDescription = stringResource(id = R.string.lp_profile_notifications_title),
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center),
            tint = LocalAppColors.current.mainPrimary
        )
        // The dot is drawn unless notifications are enabled, none is pending and the user is not
        // known to be unauthorized; a null userIsAuthorized counts as authorized, so enabled=true,
        // hasNotification=false, userIsAuthorized=null shows no dot.
        if (state.notificationsEnabled && !state.hasNotification && state.userIsAuthorized != false) {
        } else {
            // Background, then 2dp padding, then background gives a 14dp circle: a 2dp ring in the
            // secondary background color around a 10dp orange center.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(14.dp)
                    .background(
                        color = LocalAppColors.current.backgroundSecondary,
                        shape = CircleShape
                    )
                    .padding(2.dp)
                    .background(
                        color = LocalAppColors.current.accentOrange,
                        shape = CircleShape
                    )
            )
        }
    }
}
