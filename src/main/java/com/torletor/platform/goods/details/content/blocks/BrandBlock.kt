/*
 * Draws the contents of one row in a goods-details card: a 24 dp leading image followed by a
 * column with a title over a one-line secondary caption taken from string resources. Both
 * functions extend RowScope because they rely on the Row-only align and weight modifiers, so they
 * must be called inside a Row. Brand takes its title as a string and shows a bundled drawable
 * tinted with the primary colour. Category takes its title from the given category and loads the
 * category's image from the web with Coil.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.entity.Category
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
fun RowScope.Brand(brandTitle: String) {
    // The dimensions are read once here for the icon and column padding, while the spacer below
    // reads the same composition local again, which gives the same value within this composition.
    val dimen = LocalAppDimens.current

    // A null content description marks the icon as decorative, so accessibility services read only
    // the texts beside it.
    Icon(
        painter = painterResource(R.drawable.ic_brand_24),
        contentDescription = null,
        modifier = Modifier
            .padding(horizontal = dimen.smallSpacing, vertical = 0.dp)
            .align(Alignment.CenterVertically)
            .size(24.dp),
        tint = LocalAppColors.current.mainPrimary
    )

    // weight(1f, true) gives the column all the row width left after the icon and makes it fill
    // that share, so a long title wraps inside the column instead of pushing siblings out of the
    // row.
    Column(
        modifier = Modifier
            .padding(start = dimen.largeSpacing, end = dimen.largeSpacing, top = 0.dp, bottom = 0.dp)
            .weight(1f, true),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Texts.BodyMedium(
            text = brandTitle,
            modifier = Modifier.testTag("AvailableCountText")
        )

        // The small spacing separates the title from the caption and matches the icon's horizontal
        // padding.
        Spacer(modifier = Modifier.height(LocalAppDimens.current.smallSpacing))

        // The caption is a fixed resource string limited to one line, so only the title varies
        // between products.
        Texts.Footnote1Medium(
            maxLines = 1,
            width = null,
            text = stringResource(id = R.string.lp_goods_brand),
            color = LocalAppColors.current.textSecondary,
            modifier = Modifier.testTag("AvailableAddressText")
        )
    }
}

@Composable
fun RowScope.Category(category: Category) {
    val dimen = LocalAppDimens.current

    // Same slot and size as the Brand icon, so both rows line up when stacked; ContentScale.Fit
    // keeps the whole image visible inside the 24 dp box.
    SubcomposeAsyncImage(
        model = ImageRequest.Builder(LocalContext.current).apply {
            data(category.imageWebUrl)
            // Crossfade fades the loaded image in rather than swapping it abruptly.
            crossfade(true)
        }.build(),
        null,
        modifier = Modifier
            .padding(horizontal = dimen.smallSpacing, vertical = 0.dp)
            .align(Alignment.CenterVertically)
            .size(24.dp),
        contentScale = ContentScale.Fit,
    ) {
        // The content slot only draws the request's current painter, with no separate loading or
        // error layout.
        SubcomposeAsyncImageContent()
    }

    Column(
        modifier = Modifier
            .padding(start = dimen.largeSpacing, end = dimen.largeSpacing, top = 0.dp, bottom = 0.dp)
            .weight(1f, true),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Texts.BodyMedium(
            text = category.name,
            modifier = Modifier.testTag("AvailableCountText")
        )

        Spacer(modifier = Modifier.height(LocalAppDimens.current.smallSpacing))

        Texts.Footnote1Medium(
            maxLines = 1,
            width = null,
            text = stringResource(id = R.string.lp_goods_category),
            color = LocalAppColors.current.textSecondary,
            modifier = Modifier.testTag("AvailableAddressText")
        )
    }
}
