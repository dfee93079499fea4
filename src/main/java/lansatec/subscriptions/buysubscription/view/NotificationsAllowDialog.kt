/*
 * Asks the user to allow notifications, composing the alert only while isVisible is true and
 * leaving that flag to the caller. The allow button calls onAllow; the skip button, back press and
 * taps outside all call onDismiss, so the caller cannot tell a skip from any other dismissal. The
 * private values at the end hold a settings-button label, a cancel label and headline and body
 * texts in the app's Texts styles, built from separate subscription_add string resources.
 */
package lansatec.subscriptions.buysubscription.view

import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import androidx.compose.foundation.layout.RowScope
import com.torletor.uikit.components.Texts

@Composable
fun NotificationsAllowDialog(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    onAllow: () -> Unit
) {
    // With isVisible false nothing is composed, so hiding the dialog is done by the caller
    // clearing the flag from onAllow or onDismiss.
    if (isVisible) {
        // Both buttons share the same transparent colors with the primary text color.
        val colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Unspecified,
            contentColor = LocalAppColors.current.mainPrimary
        )
        // onDismissRequest reuses onDismiss, so closing the alert any way other than allow takes
        // the same path as skip.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(
                    onClick = onAllow,
                    colors = colors
                ) {
                    Text(stringResource(id = R.string.Allow))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = onDismiss,
                    colors = colors
                ) {
                    Text(stringResource(id = R.string.skip))
                }
            },
            title = { Text(stringResource(R.string.notifications_allow_dialog_title)) },
            text = { Text(stringResource(R.string.notifications_allow_dialog_description)) }
        )
    }
}

/**
 * The RowScope receiver matches a button's content slot, so these labels fit there directly.
 */
private val settingsButtonLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(id = R.string.subscription_add_allow_notification_dialog_settings_button))
}
private val cancelLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(id = R.string.cancel))
}
private val titleText: @Composable () -> Unit = {
    Texts.Headline(stringResource(id = R.string.subscription_add_allow_notification_dialog_title))
}
private val subtitleText: @Composable () -> Unit = {
    Texts.BodyMedium(
        text = stringResource(
            id = R.string.subscription_add_allow_notification_dialog_subtitle
        )
    )
}
