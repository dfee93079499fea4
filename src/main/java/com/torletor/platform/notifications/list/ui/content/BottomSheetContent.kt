/*
 * Builds the body of a bottom sheet that asks the user to enable notifications, with a headline, a
 * secondary-coloured explanation and one button. The sheet holds no state. Its only outgoing event
 * is NotificationsListIntent.OpenNotificationSettings, which goes to the caller's onIntent
 * callback when the button is clicked.
 */
package com.torletor.platform.notifications.list.ui.content

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.notifications.list.intent.NotificationsListIntent
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

@Composable
internal fun BottomSheetContent(onIntent: (NotificationsListIntent) -> Unit) {
    Column(
        modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing)
    ) {
        Spacer(Modifier.size(24.dp))
        Texts.Headline(text = stringResource(id = R.string.lp_notifications_enable_notification_title))
        Spacer(Modifier.size(LocalAppDimens.current.mediumSpacing))
        Texts.BodyMedium(
            text = stringResource(id = R.string.lp_notifications_enable_notification_text),
            color = LocalAppColors.current.textSecondary
        )
        Spacer(Modifier.size(24.dp))
        // Clicks go straight to onIntent with no tap filter, unlike the orders button in
        // DrawEmpty, so repeated taps send repeated intents.
        Buttons.SecondaryButton(
            text = stringResource(id = R.string.lp_notifications_more),
            onClick = { onIntent(NotificationsListIntent.OpenNotificationSettings) }
        )
        // This trailing spacer keeps the button away from the sheet's bottom edge.
        Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))
    }
}
