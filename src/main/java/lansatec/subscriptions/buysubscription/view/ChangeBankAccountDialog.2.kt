package lansatec.subscriptions.buysubscription.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.components.Texts

/**
 * Private top-level vals are visible only in this file, so these names can repeat in other files.
 * The RowScope receiver fits Material button content slots.
 */
private val yesLabel: @Composable RowScope.() -> Unit = { Text(stringResource(id = R.string.yes)) }
private val noLabel: @Composable RowScope.() -> Unit = { Text(stringResource(id = R.string.no)) }
/**
 * Title and subtitle take no parameters, so each lambda is created once and reused on every
 * recomposition.
 */
private val titleText: @Composable () -> Unit = {
    Texts.Headline(text = stringResource(id = R.string.bank_account_change_dialog_title))
}
private val subtitleText: @Composable () -> Unit = {
    Texts.BodyMedium(text = stringResource(id = R.string.bank_account_change_dialog_subtitle))
}
