/*
 * Renders an informational block: a centered header followed by four numbered rows, each pairing a
 * decorative image with a title and a secondary-colored subtitle. LentaPayInfoPoints resolves
 * every string and drawable resource and passes them down, while Point only lays out what it
 * receives. Nothing is shared between calls and no state is kept, so the order of the four Point
 * calls alone fixes the order shown on screen.
 */
package lansatec.subscriptions.subscriptionslentapayinfo.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
internal fun LentaPayInfoPoints() {
    // The 12.dp top padding here stacks with the Box's 12.dp vertical padding, so the header text
    // sits 24.dp below the block's top edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Box fills the width so that Alignment.Center centers the header horizontally, and
        // TextAlign.Center keeps wrapped header lines centered too.
        Box(
            modifier = Modifier
                .padding(vertical = 12.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.Center
        ) {
            Texts.H3Bold(
                text = stringResource(R.string.lenta_pay_info_header_points),
                color = LocalAppColors.current.textPrimary,
                textAlign = TextAlign.Center
            )
        }
        // Each Point adds 12.dp above and below itself, so header-to-first-row and row-to-row gaps
        // both come to 24.dp (12 + 12).
        Point(
            painter = painterResource(R.drawable.lp_core_uikit_number1_32),
            title = stringResource(R.string.lenta_pay_info_first_point_title),
            subtitle = stringResource(R.string.lenta_pay_info_first_point_subtitle)
        )
        Point(
            painter = painterResource(R.drawable.lp_core_uikit_number2_32),
            title = stringResource(R.string.lenta_pay_info_second_point_title),
            subtitle = stringResource(R.string.lenta_pay_info_second_point_subtitle)
        )
        Point(
            painter = painterResource(R.drawable.lp_core_uikit_number3_32),
            title = stringResource(R.string.lenta_pay_info_third_point_title),
            subtitle = stringResource(R.string.lenta_pay_info_third_point_subtitle)
        )
        Point(
            painter = painterResource(R.drawable.lp_core_uikit_number4_32),
            title = stringResource(R.string.lenta_pay_info_fourth_point_title),
            subtitle = stringResource(R.string.lenta_pay_info_fourth_point_subtitle)
        )
    }
}

/**
 * Lays out one row with the image on the left and a title/subtitle column on the right; it reads
 * theme spacing and colors from composition locals.
 */
@Composable
internal fun Point(
    painter: Painter,
    title: String,
    subtitle: String
) {
    // CenterVertically centers the image against the combined height of the two text lines rather
    // than aligning it with the title.
    Row(
        modifier = Modifier
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it and only the texts are announced.
        Image(
            painter = painter,
            contentDescription = null
        )
        // Start padding from the theme's largeSpacing separates the text column from the image.
        Column(
            modifier = Modifier
                .padding(start = LocalAppDimens.current.largeSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Texts.BodyMedium(title)
            // The 4.dp top padding separates the subtitle from the title, and textSecondary sets
            // it apart visually.
            Texts.Footnote1Medium(
                text = subtitle,
                modifier = Modifier
                    .padding(top = 4.dp),
                color = LocalAppColors.current.textSecondary
            )
        }
    }
}
