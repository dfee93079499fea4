/*
 * Draws the carousel header row: a headline title at the start and a tappable "show all" link with
 * a chevron at the end, both tinted with linkColor. The linkArrow flag switches between two
 * layouts. With it, the end padding matches the start padding, the title gets a fixed line height,
 * and the link text sits a fixed gap from the chevron. Without it, the link text gets start
 * padding instead. Only the trailing link calls onClick; the title is not clickable.
 */
package com.torletor.platform.cms.constructor.android.personalpromo.carousel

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

/**
 * Used as the title's line height only when linkArrow is set; otherwise the text style's own line
 * height applies.
 */
val HeaderLineHeight = 20.4.sp

@Composable
internal fun PersonalPromoCarouselHeader(
    title: String,
    linkColor: Color,
    linkArrow: Boolean,
    onClick: () -> Unit,
) {
    // With linkArrow the end padding equals the start padding (largeSpacing); otherwise it is
    // spaceBetween.
    val endPadding = if (linkArrow) {
        LocalAppDimens.current.largeSpacing
    } else {
        LocalAppDimens.current.spaceBetween
    }
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .testTag("PersonalPromoTitle")
            .padding(start = LocalAppDimens.current.largeSpacing, end = endPadding)
            .fillMaxWidth()
            .height(LocalAppDimens.current.headerHeight)
    ) {
        Texts.Headline(
            text = title,
            lineHeight = if (linkArrow) {
                HeaderLineHeight
            } else {
                TextUnit.Unspecified
            },
        )
        // The weighted spacer takes all leftover width, which pushes the link to the end of the
        // row.
        Spacer(modifier = Modifier.weight(1f))
        // fillMaxHeight makes the tap target span the full header height rather than just the
        // text.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .clickable { onClick() },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = if (linkArrow) {
                Arrangement.spacedBy(LocalAppDimens.current.extraSmallSpacing)
            } else {
                Arrangement.Start
            },
        ) {
            Texts.Footnote1SemiBold(
                text = stringResource(R.string.show_all_short),
                color = linkColor,
                modifier = if (linkArrow) Modifier else Modifier.padding(start = LocalAppDimens.current.mediumSpacing),
            )
            Image(
                painter = painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24),
                contentDescription = null,
                colorFilter = ColorFilter.tint(linkColor),
            )
        }
    }
}
