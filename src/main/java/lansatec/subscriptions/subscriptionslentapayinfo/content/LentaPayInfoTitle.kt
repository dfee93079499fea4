/*
 * Draws the heading of the Lenta Pay info content: a bold centred title above a centred subtitle.
 * Both texts come from string resources and use the theme's primary text colour.
 */
package lansatec.subscriptions.subscriptionslentapayinfo.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
fun LentaPayInfoTitle() {
    // The top padding uses the theme's large spacing, so the gap above the title follows the app's
    // dimension set rather than a fixed value.
    Box(
        modifier = Modifier.padding(top = LocalAppDimens.current.largeSpacing),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Texts.H3Bold(
                text = stringResource(R.string.lenta_pay_info_title),
                color = LocalAppColors.current.textPrimary,
                textAlign = TextAlign.Center
            )

            // The fixed 12 dp top padding sets the gap between the title and the subtitle.
            Texts.BodyMedium(
                text = stringResource(R.string.lenta_pay_info_subtitle),
                modifier = Modifier.padding(top = 12.dp),
                color = LocalAppColors.current.textPrimary,
                textAlign = TextAlign.Center
            )
        }
    }
}
