/*
 * Shows the FAQ entry as a cell button with the alternative FAQ title and a filled help icon at
 * its end. It is built the same way as DetailedConditionsButton and differs only in its text, its
 * icon and its tint.
 */
package lansatec.subscriptions.subscriptiondetails.view.content

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons

@Composable
fun FaqDelegate(
    clickFAQ: () -> Unit,
) {
    // The tint is a lambda that reads LocalAppColors.current, so the colour is looked up wherever
    // the component calls it, not at this point.
    CellButtons.CellButton(
        modifier = Modifier
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                top = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing
            ),
        parameters = CellButtonBodyParameters(
            bodyStart = BodyStart.Empty,
            bodyCenter = BodyCenter.Title(
                title = stringResource(R.string.faq_button_title_alternative)
            ),
            bodyEnd = BodyEnd.Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_help_fill_24),
                tint = { LocalAppColors.current.mainPrimary },
                onClick = clickFAQ
            ),
            enabled = true
        )
    )
}
