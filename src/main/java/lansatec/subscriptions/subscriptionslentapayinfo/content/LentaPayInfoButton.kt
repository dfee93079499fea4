/*
 * Renders the screen's primary button with its label from resources and 12 dp of top padding; what
 * a click does is decided entirely by the caller's onClick.
 */
package lansatec.subscriptions.subscriptionslentapayinfo.content

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.components.Buttons

@Composable
internal fun LentaPayInfoButton(
    onClick: () -> Unit
) {
    Buttons.PrimaryButton(
        text = stringResource(R.string.lenta_pay_info_button_text),
        modifier = Modifier.padding(
            top = 12.dp
        ),
        onClick = onClick
    )
}
