package lansatec.subscriptions.buysubscription.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.components.Texts

/**
 * The label for the settings button. It has a RowScope receiver so it can be passed directly as
 * Material button content.
 */
private val settingsButtonLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(id = R.string.subscription_add_allow_notification_dialog_settings_button))
}
private val cancelLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(id = R.string.cancel))
}
/**
 * These are file-private, so reusing the names titleText and subtitleText here does not clash with
 * other dialog files in this package.
 */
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
