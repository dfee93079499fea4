/*
 * Draws a fixed subscription banner: a cat image on the left and a title and subtitle beside it.
 * It takes no parameters and handles no clicks, so all of its text and images come from resources
 * and theme colours.
 */
package com.lansatec.cardnumberone.card.content.commondelegates.subscriptions

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

@Composable
fun SubscriptionBannerContent() {
    Row(
        modifier = Modifier
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image is a fixed 70dp square, and it sets the banner's minimum height inside the
        // 12dp outer padding.
        Image(
            painter = painterResource(R.drawable.lp_core_uikit_subscription_banner_cat_image),
            contentDescription = null,
            modifier = Modifier
                .size(
                    70.dp,
                ),
        )
        // The text column starts 12dp after the image, so the text begins 12 + 70 + 12 = 94dp from
        // the row's left edge. Because the row centres its children vertically, the short two-line
        // column sits level with the middle of the image.
        Column(
            modifier = Modifier
                .padding(start = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title uses the violet accent colour and the subtitle below it uses the primary
            // text colour, both read from the current theme.
            Texts.H3Bold(
                text = stringResource(R.string.subscription_banner_title),
                color = LocalAppColors.current.accentViolet
            )
            Texts.FootnoteMedium(
                text = stringResource(R.string.subscription_banner_subtitle),
                color = LocalAppColors.current.textPrimary
            )
        }
    }
}
