/*
 * Shows the message for a listing with no results. An outer full-width column on the secondary
 * background holds an inner card on the primary background, followed by a spacer strip. The card
 * has a fixed bold headline and a subtitle that callers can replace, both centred. The card's
 * shape depends on isCarousel.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts

/**
 * The subtitle default is read from string resources during composition, so callers that pass
 * nothing get the stock subtitle. Leaving isCarousel false selects a card with only its bottom
 * corners rounded.
 */
@Composable
fun NewEmptyResponseContent(
    modifier: Modifier = Modifier,
    isCarousel: Boolean = false,
    emptyResponseSubtitle: String = stringResource(R.string.lp_core_listing_android_not_found_subtitle)
) {
    // The secondary background shows around the card's rounded corners, so the card reads as a
    // separate surface.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = Theme.colors.backgroundSecondary,
                shape = RectangleShape
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The background is applied before the padding, so the coloured shape covers the padded
        // area as well: 40.dp above and below the text, and largeSpacing at each side.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Theme.colors.backgroundPrimary,
                    shape = if (isCarousel) Theme.shapes.carouselBackgroundCardShape else RoundedCornerShape(
                        bottomStart = Theme.dimens.paddingDimensions.mediumOuterPadding,
                        bottomEnd = Theme.dimens.paddingDimensions.mediumOuterPadding
                    )
                )
                .padding(
                    start = Theme.dimens.largeSpacing,
                    top = 40.dp,
                    end = Theme.dimens.largeSpacing,
                    bottom = 40.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Texts.H1Bold(
                text = stringResource(R.string.lp_core_listing_android_we_dont_have_that),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
            // Sets the vertical gap between the headline and the subtitle.
            Spacer(modifier = Modifier.height(Theme.dimens.mediumSpacing))
            Texts.BodyMedium(
                text = emptyResponseSubtitle,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                color = Theme.colors.textSecondary,
                lineHeight = 20.sp
            )
        }
        // Adds a mediumSpacing-tall strip in the outer colour below the card, separating it from
        // whatever is laid out next.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(Theme.dimens.mediumSpacing)
                .background(
                    color = Theme.colors.backgroundSecondary,
                    shape = RectangleShape
                )
        )
    }
}
