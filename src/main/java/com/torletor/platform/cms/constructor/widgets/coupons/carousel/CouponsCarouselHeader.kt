/*
 * Draws the header above a coupons carousel: a single-line title on the left and a tappable
 * show-all label with a chevron on the right. Only the trailing label group reacts to taps and
 * forwards them to the caller's onClick, so tapping the title does nothing.
 */
package com.torletor.platform.cms.constructor.widgets.coupons.carousel

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

/**
 * The whole header is a fixed 48dp strip, inset by largeSpacing on each side and tagged
 * CouponsAllTab for UI tests.
 */
@Composable
internal fun CouponsCarouselHeader(
    title: String,
    onClick: () -> Unit
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .height(48.dp)
        .padding(horizontal = LocalAppDimens.current.largeSpacing)
        .testTag("CouponsAllTab"),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
) {
    Texts.Headline(
        modifier = Modifier.testTag("CouponsTitle"),
        text = title,
        maxLines = 1
    )
    // The weighted spacer takes the width left over after the title and the show-all group, which
    // pushes the group to the end.
    Spacer(modifier = Modifier.weight(1f))
    // fillMaxHeight stretches the tap target over the full 48dp height of the header instead of
    // only the text height.
    Row(
        modifier = Modifier
            .fillMaxHeight()
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Texts.Footnote1SemiBold(
            modifier = Modifier.padding(start = LocalAppDimens.current.mediumSpacing),
            text = stringResource(R.string.lp_cms_coupons_show_all_short),
            color = LocalAppColors.current.mainPrimary
        )
        // The chevron gets the same mainPrimary tint as the label, and its null contentDescription
        // leaves screen readers with only the label text.
        Image(
            modifier = Modifier.padding(start = LocalAppDimens.current.mediumSpacing),
            colorFilter = ColorFilter.tint(LocalAppColors.current.mainPrimary),
            painter = painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
            contentDescription = null
        )
    }
}
