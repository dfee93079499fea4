/*
 * Draws the category tiles block of the discovery screen as separate pieces: a header, a
 * three-by-three grid of pulsing placeholders while loading, an error panel with a refresh button,
 * and rows of up to three tappable tiles. Rows work as a grid only through the row index the
 * caller passes in. That index decides the row's top gap and the click position reported for each
 * tile. Each tile is sized as a third of the screen width left after the side padding and the two
 * gaps.
 */
package com.lansatec.clubs.appdiscovery.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansatec.clubs.appdiscovery.viewstate.CategoryTilesViewState
import com.icemobile.lenta.prod.R
import com.torletor.platform.listing.android.uicatalog.DrawCategorySquare
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.ErrorWithRefreshButton
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState

@Composable
fun CategoryTilesError(
    isLoading: Boolean,
    onRefresh: () -> Unit
) {
    // The error panel uses the same secondary background as the tiles and placeholders.
    val background = LocalAppColors.current.backgroundSecondary
    val shape = LocalAppShapes.current.labelShapes.medium

    ErrorWithRefreshButton(
        modifier = Modifier
            .background(background, shape),
        title = stringResource(R.string.discovery_club_category_tiles_error),
        buttonText = stringResource(R.string.refresh),
        enabled = !isLoading,
        onClick = onRefresh
    )
}

@Composable
fun CategoryTilesHeader() {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(LocalAppDimens.current.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title sits above the subtitle, and the title's bottom padding gives the gap between
        // them.
        Title()
        Subtitle()
    }
}

@Composable
private fun Title() {
    Texts.H3Bold(
        text = stringResource(id = R.string.discovery_club_category_tiles_title),
        modifier = Modifier
            .padding(bottom = LocalAppDimens.current.mediumSpacing)
    )
}

@Composable
private fun Subtitle() {
    // The subtitle is built from three string resources with the same colour and size, and only
    // the middle part is bold.
    Text(
        text = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = LocalAppColors.current.textPrimary,
                    fontSize = 16.sp,
                    fontFamily = LocalAppFonts.current.BodyMedium.toFontFamily()
                )
            ) {
                append(stringResource(id = R.string.discovery_club_category_tiles_subtitle_part_1))
                // Each part is followed by a space so the parts do not run together, which also
                // leaves a trailing space after the last part.
                append(" ")
            }

            withStyle(
                SpanStyle(
                    color = LocalAppColors.current.textPrimary,
                    fontSize = 16.sp,
                    fontFamily = LocalAppFonts.current.BodyBold.toFontFamily()
                )
            ) {
                append(stringResource(id = R.string.discovery_club_category_tiles_subtitle_part_2))
                append(" ")
            }

            withStyle(
                SpanStyle(
                    color = LocalAppColors.current.textPrimary,
                    fontSize = 16.sp,
                    fontFamily = LocalAppFonts.current.BodyMedium.toFontFamily()
                )
            ) {
                append(stringResource(id = R.string.discovery_club_category_tiles_subtitle_part_3))
                append(" ")
            }
        },
        modifier = Modifier.padding(bottom = LocalAppDimens.current.largeSpacing)
    )
}

@Composable
fun CategoryTilesLoading() {
    // One animation state drives all nine placeholders, so they fade in step.
    val animationState = fadingInfiniteLoadingAnimationState(
        params = AnimationParams(
            color = LocalAppColors.current.backgroundSecondary,
            easing = EaseOutEasing,
            0
        )
    )

    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // Three rows of three boxes mirror the tile grid that replaces them.
        for (i in 0..2) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
                verticalAlignment = Alignment.Top
            ) {
                for (j in 0..2) {
                    val size = 104.dp
                    Box(
                        modifier = Modifier
                            .size(size)
                            .weight(1f)
                            .background(
                                color = animationState.value,
                                shape = RoundedCornerShape(12.dp)
                            )
                    )
                }
            }
        }
    }
}

@Composable
fun CategoryTilesRow(
    list: List<CategoryTilesViewState.Tile>,
    rowIndex: Int,
    onItemClick: (item: CategoryTilesViewState.Tile, index: Int) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                top = if (rowIndex == 0) 0.dp else LocalAppDimens.current.mediumSpacing,
                end = LocalAppDimens.current.largeSpacing,
                bottom = 0.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
        verticalAlignment = Alignment.Top
    ) {
        list.forEachIndexed { j, item ->
            val index = rowIndex * 3 + j
            Box(modifier = Modifier.weight(1f)) {
                Tile(
                    title = item.text,
                    icon = item.imageUrl,
                    padding = LocalAppDimens.current.largeSpacing,
                    spacing = LocalAppDimens.current.mediumSpacing,
                    onClick = { onItemClick(item, index + 1) }
                )
            }
        }

        // Empty slots keep the tiles of a short row at the same width
        for (j in 0 until (3 - list.size)) {
            // With one tile, two empty weighted boxes fill the rest of the row. With three or more
            // tiles, the range is empty.
            Box(modifier = Modifier.weight(1f))
        }
    }
}

@Composable
fun Tile(
    title: String,
    icon: String,
    padding: Dp,
    spacing: Dp,
    onClick: () -> Unit
) {
    // For example, a 360dp screen with 16dp padding and 8dp spacing gives (360 - 32 - 16) / 3 =
    // 104dp per tile.
    val configuration = LocalConfiguration.current
    // Size of one of three tiles in a row, computed once from the screen width
    val tileSize = remember {
        ((configuration.screenWidthDp - 2f * padding.value - 2f * spacing.value)
                / 3f).dp
    }

    DrawCategorySquare(
        name = title,
        imageUrl = icon,
        size = tileSize,
        background = LocalAppColors.current.backgroundSecondary,
        imageSize = if (icon.isEmpty()) 0.7f else 1f,
        onUnselected = {},
        onSelected = onClick
    )
}
