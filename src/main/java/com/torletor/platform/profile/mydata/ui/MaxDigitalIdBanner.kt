/*
 * Draws a tappable banner row with a fixed height of 76dp: an icon on the left, and a title
 * stacked over a subtitle in the remaining width. The caller's modifier is applied first, then
 * width, height, shadow, background and click handling in that order, so the click area matches
 * the painted background. Spacing, icon size and colours come from the app theme's composition
 * locals.
 */
package com.torletor.platform.profile.mydata.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.productpreview.boxShadow

@Composable
internal fun MaxDigitalIdBanner(
    modifier: Modifier,
    onClick: () -> Unit
) {
    // Gives a faint shadow: black at 10% opacity.
    val boxShadowColor = Color.Black.copy(alpha = 0.1f)
    val dimens = LocalAppDimens.current
    val colors = LocalAppColors.current

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(76.dp)
            .boxShadow(
                color = boxShadowColor,
                offset = Offset(0f, 12f),
                radius = 12f,
                shape = RoundedCornerShape(16.dp)
            )
            .background(
                color = colors.backgroundPrimary,
                shape = RectangleShape
            ).clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The icon is decorative only, so it has no content description; the texts carry the
        // meaning for screen readers.
        Image(
            painter = painterResource(R.drawable.lp_profile_ic_max),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .size(dimens.iconsLargeSize),
        )
        // weight(1f) gives the column all the width left after the icon, so long text is cut with
        // an ellipsis instead of pushing past the end padding.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 12.dp),
            verticalArrangement = Arrangement.spacedBy(dimens.smallSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is held to a single line.
            Texts.Headline(
                text = stringResource(id = R.string.lp_profile_max_digital_id_title),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The subtitle may wrap to two lines in the secondary text colour before it is
            // truncated.
            Texts.CaptionMedium(
                text = stringResource(id = R.string.lp_profile_max_digital_id_subtitle),
                color = colors.textSecondary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
