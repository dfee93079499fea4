/*
 * Builds the parts of an "also buy" listing as lazy-list item lambdas: a top edge with rounded top
 * corners, a title row, a flat bottom edge and a loading row with a spinner. Each part fills the
 * full width and paints LocalAppColors.current.backgroundPrimary. Every part except the top edge
 * uses RectangleShape, so when they are placed as consecutive items their backgrounds meet edge to
 * edge. In the top edge, the smallSpacing padding comes before background, so the gap above the
 * 18dp strip stays unpainted. Colors, dimensions and the title string are read during composition,
 * so they follow the current theme and locale.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.resources.Dimensions

/**
 * Composable singletons initialized once and reused across the app lifetime.
 */
val alsoBuyListingTopEdge: @Composable LazyItemScope.() -> Unit = {
    val dimens: Dimensions =
        LocalAppDimens.current
    Box(
        modifier = Modifier
            .padding(top = dimens.smallSpacing)
            .fillMaxWidth(fraction = 1f)
            .height(18.dp)
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
            )
    )
}

/**
 * Padding is applied after background, so the painted area includes the largeSpacing side insets.
 * With zero vertical padding, the row is exactly as tall as the headline.
 */
internal val alsoBuyListingTitle: @Composable LazyItemScope.() -> Unit = {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RectangleShape
            )
            .padding(
                horizontal = LocalAppDimens.current.largeSpacing,
                vertical = 0.dp
            )
    ) {
        // Tests that find this headline by tag depend on the exact string "AlsoBuyTitle".
        Texts.Headline(
            modifier = Modifier
                .testTag(tag = "AlsoBuyTitle"),
            text = stringResource(
                id = R.string.lp_goods_also_buy_goods_exp_search_pdp_new_recom
            )
        )
    }
}

internal val alsoBuyListingBottomEdge: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .height(14.dp)
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RectangleShape
            )
    )
}

/**
 * The 20dp vertical padding sits inside the painted background, so the row is buttonLoaderSize
 * plus 40dp tall.
 */
internal val alsoBuyListingLoading: @Composable LazyItemScope.() -> Unit = {
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RectangleShape
            )
            .padding(vertical = 20.dp)
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(size = LocalAppDimens.current.buttonLoaderSize),
            color = LocalAppColors.current.mainPrimary,
            strokeWidth = LocalAppDimens.current.loaderStrokeWidth
        )
    }
}
