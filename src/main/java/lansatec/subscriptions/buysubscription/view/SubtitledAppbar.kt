/*
 * Draws a top bar with a tinted back arrow on the left and, beside it, a bold title above a
 * subtitle in the secondary text color, both taken from string resources. Tapping the arrow calls
 * onClick, and the caller decides what going back does.
 */
package lansatec.subscriptions.buysubscription.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun SubtitledAppbar(onClick: () -> Unit) {

    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // Modifier order matters: the largeSpacing padding is applied outside a 36dp box, and then
        // 4dp of inner padding is applied, so the icon and its tap area are 36 - 2*4 = 28dp square
        // and the outer padding does not respond to taps. SrcIn tints the icon's opaque pixels
        // with mainPrimary.
        Image(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_arrow_left_24),
            contentDescription = null,
            modifier = Modifier
                .padding(LocalAppDimens.current.largeSpacing)
                .size(36.dp)
                .padding(4.dp)
                .clickableWithoutIndication { onClick() },
            colorFilter = BlendModeColorFilter(LocalAppColors.current.mainPrimary, BlendMode.SrcIn),
        )
        // weight(1f) gives the text column all the width left after the icon, and the title and
        // subtitle are aligned to its start.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Texts.BodyBold(
                text = stringResource(id = R.string.buy_subscription_appbar_title),
            )
            Texts.CaptionMedium(
                text = stringResource(id = R.string.buy_subscription_appbar_subtitle),
                color = LocalAppColors.current.textSecondary
            )
        }
    }
}
