/*
 * Lays out two equal-width columns side by side. Each column is a secondary-colored footnote
 * caption above a full-width image. The left column uses the row string and image and the right
 * column uses the rack string and image. Spacing comes from theme dimensions, except for a fixed
 * 10 dp under each caption.
 */
package com.torletor.platform.goods.shopnavigation.content

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts

/**
 * As an extension on AnimatedVisibilityScope, this can only be called where such a scope is the
 * receiver, such as inside AnimatedVisibility content.
 */
@Composable
fun AnimatedVisibilityScope.NavigationBottomSheetRows() {
    // Top alignment keeps both captions at the top of the row even when the two images scale to
    // different heights.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = Theme.dimens.largeSpacing,
                vertical = Theme.dimens.smallSpacing
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) on both columns gives each half of the row's inner width. This end padding
        // plus the right column's start padding leave a gap of twice smallSpacing between them.
        Column(
            modifier = Modifier
                .padding(end = Theme.dimens.smallSpacing)
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Texts.Footnote1SemiBold(
                text = stringResource(R.string.lp_core_uikit_goods_row),
                color = Theme.colors.textSecondary,
                modifier = Modifier
                    .padding(
                        top = Theme.dimens.smallSpacing,
                        bottom = 10.dp
                    )
            )
            // FillWidth scales the image to the column width while keeping its aspect ratio, so
            // its height follows the column width. The null description marks it decorative for
            // accessibility.
            Image(
                painter = painterResource(id = R.drawable.img_navigation_row),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }
        Column(
            modifier = Modifier
                .padding(start = Theme.dimens.smallSpacing)
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Texts.Footnote1SemiBold(
                text = stringResource(R.string.lp_core_uikit_goods_rack),
                color = Theme.colors.textSecondary,
                modifier = Modifier
                    .padding(
                        top = Theme.dimens.smallSpacing,
                        bottom = 10.dp
                    )
            )
            Image(
                painter = painterResource(id = R.drawable.img_navigation_rack),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}
