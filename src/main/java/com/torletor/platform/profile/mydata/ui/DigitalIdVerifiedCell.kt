/*
 * Draws a profile row saying the digital ID is verified: a one-line title on the left and a
 * gradient adult-age badge on the right. The badge is a separate composable, so it can also be
 * used on its own. Heights, spacing, shapes and colors are read from the theme's composition
 * locals.
 */
package com.torletor.platform.profile.mydata.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts

@Composable
fun DigitalIdVerifiedCell(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(LocalAppDimens.current.cellHeightWithTitle)
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title only the width left after the badge is measured. Long text is
        // cut with an ellipsis instead of pushing the badge out of the row, and the end padding
        // keeps a gap before the badge.
        Texts.BodyMedium(
            modifier = Modifier
                .weight(1f)
                .padding(end = LocalAppDimens.current.mediumSpacing),
            text = stringResource(id = R.string.lp_profile_digital_id),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        AdultAgeVerifiedLabel()
    }
}

@Composable
fun AdultAgeVerifiedLabel(modifier: Modifier = Modifier) {
    // Modifier order matters here. Clipping before background gives the gradient rounded corners,
    // and padding after background keeps the end space inside the gradient.
    Row(
        modifier = modifier
            .height(24.dp)
            .clip(LocalAppShapes.current.labelShapes.medium)
            .background(MaxDigitalIdGradient)
            .padding(end = LocalAppDimens.current.smallSpacing),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text is drawn in the primary background color on top of the gradient. Its start and
        // end padding space it from the badge edge and the icon.
        Texts.CaptionBold(
            text = stringResource(R.string.lp_profile_adult_age_badge),
            modifier = Modifier
                .padding(
                    start = LocalAppDimens.current.mediumSpacing,
                    end = LocalAppDimens.current.paddingDimensions.fourDpSpacing,
                ),
            color = LocalAppColors.current.backgroundPrimary,
            maxLines = 1
        )
        // contentDescription is null, so accessibility services skip the icon and rely on the
        // badge text.
        Image(
            modifier = Modifier.size(16.dp),
            painter = painterResource(id = R.drawable.lp_profile_ic_max_icon),
            contentDescription = null
        )
    }
}
