/*
 * Draws a single card with a rounded, tinted background that holds an icon beside a title and
 * caption, all taken from resources. It takes no parameters and keeps no state, reading spacing
 * and colors from the theme's composition locals.
 */
package lansatec.subscriptions.subscriptionslentapayinfo.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
internal fun LentaPayInfoSbp() {
    // Modifier order matters: the top padding is applied before background, so the spacing stays
    // outside the card and stays untinted; placing background first would color that gap as well.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = LocalAppDimens.current.largeSpacing)
            .background(
                LocalAppColors.current.backgroundSecondary,
                RoundedCornerShape(12.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // These two paddings are inner insets of the card, 12.dp top and bottom and largeSpacing
        // left and right, all inside the tinted area.
        Row(
            modifier = Modifier
                .padding(vertical = 12.dp)
                .padding(horizontal = LocalAppDimens.current.largeSpacing),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.lp_core_uikit_ic_sbp_24),
                contentDescription = null
            )
            // fillMaxWidth lets the column take the row width left over after the icon is
            // measured, so long texts wrap inside the card.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = LocalAppDimens.current.largeSpacing),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Texts.BodyMedium(stringResource(R.string.lenta_pay_info_sbp_title))
                // The caption sits 4.dp under the title in the secondary text color.
                Texts.CaptionMedium(
                    text = stringResource(R.string.lenta_pay_info_sbp_subtitle),
                    modifier = Modifier
                        .padding(top = 4.dp),
                    color = LocalAppColors.current.textSecondary
                )
            }
        }
    }
}
