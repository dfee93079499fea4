/*
 * Draws a horizontal row of circular product images that overlap one another, ending in a "+N"
 * counter when there are too many to show. ProductIconRow builds the LazyRow content, remembered
 * on its inputs, and gives it to OverlappingRow, whose negative spacing pulls neighbours over each
 * other. ProductIcon and ProductIconsCount both draw their circle through OverlappingRowItem,
 * which adds the background and optional border.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import coil.compose.AsyncImage
import com.torletor.uikit.LocalAppColors

@Composable
fun OverlappingRow(modifier: Modifier, size: ProductIconState.Size, content: LazyListScope.() -> Unit) {
    // The height is the icon diameter plus a border on each side, matching a bordered item, so no
    // item is clipped.
    LazyRow(
        modifier = modifier
            .height((size.dp + 2 * size.borderWidth))
            .wrapContentWidth(),
        horizontalArrangement = Arrangement.spacedBy(-(12.dp + size.borderWidth)),
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}

@Composable
@Suppress("LongParameterList")
fun OverlappingRowItem(
    size: ProductIconState.Size,
    modifier: Modifier = Modifier,
    square: Boolean = true,
    bordered: Boolean = true,
    backgroundColor: Color = LocalAppColors.current.backgroundSecondary,
    borderColor: Color = LocalAppColors.current.backgroundPrimary,
    content: @Composable BoxScope.() -> Unit
) {
    // A border adds its width on both sides, so with size.dp 32 and borderWidth 2 a bordered item
    // is 36dp wide and an unbordered one 32dp.
    val calculatedSize = bordered.run { if (bordered) size.dp + 2 * size.borderWidth else size.dp }
    // When square is false only the height is fixed and the width follows the content, so
    // CircleShape rounds it into a pill. An unbordered item gets a 0dp border instead of skipping
    // the modifier.
    Box(
        modifier = (if (square) modifier.size(calculatedSize) else modifier.height(calculatedSize))
            .background(backgroundColor, CircleShape)
            .border(if (bordered) size.borderWidth else 0.dp, color = borderColor, shape = CircleShape),
        contentAlignment = Alignment.Center,
        content = {
            content()
        }
    )
}

@Composable
@Suppress("LongParameterList")
fun ProductIcon(
    modifier: Modifier = Modifier,
    bordered: Boolean,
    url: String,
    size: ProductIconState.Size,
    overlay: @Composable (Int) -> Unit = {},
    index: Int = 0,
    backgroundColor: Color = LocalAppColors.current.backgroundSecondary,
    borderColor: Color = LocalAppColors.current.backgroundPrimary,
    filter: ColorFilter? = null
) {
    // Uses the same formula as OverlappingRowItem, so the outer box matches the circle drawn
    // inside it.
    val calculatedSize = if (bordered) size.dp + 2 * size.borderWidth else size.dp
    // The overlay is emitted after the circle in a TopStart box, so it draws on top of the image.
    // The size's placeholder drawable replaces the image on error or fallback, and the image is
    // drawn centred at placeholderDp without being scaled up.
    Box(
        modifier = modifier.size(calculatedSize),
        contentAlignment = Alignment.TopStart,
        content = {
            OverlappingRowItem(
                size = size,
                backgroundColor = backgroundColor,
                borderColor = borderColor,
                bordered = bordered,
                content = {
                    val imagePainter = painterResource(id = size.placeholder)
                    AsyncImage(
                        model = url,
                        contentDescription = null,
                        modifier = Modifier
                            .size(size.placeholderDp)
                            .align(Alignment.Center),
                        error = imagePainter,
                        fallback = imagePainter,
                        contentScale = ContentScale.Inside,
                        colorFilter = filter
                    )
                }
            )
            overlay(
                index
            )
        }
    )
}

/**
 * borderColor is looked up per index, so each icon can get its own border colour; the counter
 * always uses the colour for index 0.
 */
@Composable
fun ProductIconRow(
    modifier: Modifier = Modifier,
    state: ProductIconState,
    overlay: @Composable (Int) -> Unit = {},
    backgroundColor: Color = LocalAppColors.current.backgroundSecondary,
    borderColor: @Composable (Int) -> Color = { _ -> LocalAppColors.current.backgroundPrimary }
) {
    val size = state.size
    // The lambda is rebuilt whenever state, backgroundColor, borderColor or overlay changes, so
    // passing new lambda instances on every composition rebuilds it each time.
    val lambda = remember<LazyListScope.() -> Unit>(state, backgroundColor, borderColor, overlay) {
        {
            // With more than five icons only the first four are shown, followed by a counter of the rest
            val shownCount = if (state.imageUrlsKeyed.size > 5) {
                4
            } else state.imageUrlsKeyed.size

            // Keys join the position with the keyed URL's key, so equal keys at different
            // positions stay distinct. The first icon is drawn without a border, and its URL comes
            // from state.items at the same index.
            items(
                count = shownCount,
                key = { index -> "${index}_${state.imageUrlsKeyed[index].key}" }
            ) { index ->
                ProductIcon(
                    bordered = index != 0,
                    url = state.items[index],
                    size = state.size,
                    overlay = overlay,
                    index = index,
                    backgroundColor = backgroundColor,
                    borderColor = borderColor(index)
                )
            }

            // The counter shows everything not drawn as an icon: with 7 items, 4 icons are shown
            // and the counter reads "+ 3". With exactly 5 items, all are shown and no counter is
            // added.
            if (state.items.size > 5) {
                item {
                    ProductIconsCount(
                        count = state.items.size - shownCount,
                        size = size,
                        backgroundColor = backgroundColor,
                        borderColor = borderColor(0),
                    )
                }
            }
        }
    }
    
    OverlappingRow(
        modifier = modifier,
        size = size,
        content = lambda
    )
}

/**
 * Shows the count as "+ N", with a space after the plus, inside a circle of the same diameter as a
 * bordered icon.
 */
@Composable
fun ProductIconsCount(
    count: Int,
    size: ProductIconState.Size,
    bordered: Boolean = true,
    backgroundColor: Color,
    borderColor: Color
) {
    // square keeps its default of true, so the counter stays a fixed circle whatever the width of
    // its text.
    OverlappingRowItem(
        bordered = bordered,
        size = size,
        backgroundColor = backgroundColor,
        borderColor = borderColor,
        content = {
            Texts.FootnoteBold(
                modifier = Modifier.wrapContentSize(),
                text = "+ %s".format(count),
                textAlign = TextAlign.Center,
            )
        }
    )
}
