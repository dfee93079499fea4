/*
 * Renders one active session as a row, with its ip and updated text on the left and an optional
 * spinner and logout icon on the right. ActiveSessionContent builds the row from ActiveSessionInfo
 * and ActiveSessionActions, passing showLogout, inProgress and the click callback straight
 * through. With the default arguments, the row shows no actions. Test tags mark the row, both
 * texts and the icon.
 */
package com.torletor.platform.profile.sessions.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.user.ActiveSession
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun ActiveSessionActions(showLogout: Boolean, inProgress: Boolean, onLogoutClick: () -> Unit) {
    // The fixed 24dp box keeps the right side the same size whether it is empty, spinning or
    // showing the icon. When both flags are true, Box stacks the icon over the spinner.
    Box(Modifier.size(24.dp)) {
        if (inProgress) {
            CircularProgressIndicator(strokeWidth = 2.dp)
        }
        if (showLogout) {
            // The icon stays clickable while inProgress is true, so the parent must ignore
            // repeated logout taps if that matters.
            Image(
                modifier = Modifier
                    .clickableWithoutIndication(onClick = { onLogoutClick() })
                    .testTag("SessionLogout"),
                painter = painterResource(id = R.drawable.ic_profile_exit),
                contentDescription = stringResource(id = R.string.lp_profile_logout),
                colorFilter = ColorFilter.tint(LocalAppColors.current.mainPrimary)
            )
        }
    }
}

@Composable
fun ActiveSessionContent(
    session: ActiveSession,
    showLogout: Boolean = false,
    inProgress: Boolean = false,
    onLogoutClick: () -> Unit = {}
) {
    // SpaceBetween pushes the actions to the right edge, and Top aligns the first text line with
    // the icon.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 12.dp
            )
            .testTag("ActiveSessionData"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        ActiveSessionInfo(session)
        ActiveSessionActions(
            showLogout = showLogout,
            inProgress = inProgress,
            onLogoutClick = onLogoutClick
        )
    }
}

@Composable
fun ActiveSessionInfo(session: ActiveSession) {
    // The fixed 292dp width does not shrink on narrow screens, so the one-line limits below decide
    // how long text is cut.
    Column(
        modifier = Modifier.width(292.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Texts.BodyMedium(
            session.ip,
            modifier = Modifier.testTag("SessionId"),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // The updated text shows in the secondary color, one line at most, and sets no ellipsis,
        // unlike the ip text above.
        Texts.FootnoteMedium(
            text = session.updated,
            modifier = Modifier.testTag("SessionDate"),
            color = LocalAppColors.current.textSecondary,
            maxLines = 1
        )
    }
}
