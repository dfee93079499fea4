/*
 * Shows a bottom sheet body that lists shared cart goods in a scrollable list above a fixed block
 * with add and reject buttons. SharedItemsBottomSheetContent sends a "shown" analytics effect and
 * builds a LazyColumn of SharedCartItemCard rows separated by SubtleDivider lines. It then hands a
 * flag derived from the list's scroll position to ButtonsBlock, which uses it only to color its
 * top divider. The only state the pieces share is the list scroll state; the click callbacks are
 * passed straight through.
 */
package com.torletor.platform.cart.common.content.sharecart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.finish.BottomSheetFinishViewState
import com.torletor.platform.cart.finish.SharedGoodsViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

/**
 * Stacks a full-width top divider over the add and reject buttons, whose labels come from items.
 * The highlighted flag changes nothing but that divider's color.
 */
@Composable
fun ButtonsBlock(
    modifier: Modifier = Modifier,
    items: BottomSheetFinishViewState.Body.SharedCartItems,
    onAddClick: () -> Unit,
    onRejectClick: () -> Unit,
    highlighted: Boolean
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth(fraction = 1.0f)
            .background(LocalAppColors.current.backgroundPrimary)
    ) {
        // The divider sits outside the padded inner column, so it spans the sheet's full width
        // while the buttons are inset by largeSpacing.
        SubtleDivider(highlighted)
        Column(
            modifier = Modifier
                .fillMaxWidth(fraction = 1.0f)
                .padding(
                    horizontal = LocalAppDimens.current.largeSpacing,
                    vertical = 0.dp
                ),
            verticalArrangement = Arrangement.spacedBy(
                space = LocalAppDimens.current.smallSpacing
            ),
            horizontalAlignment = Alignment.Start
        ) {
            // The gap between the two buttons is this 12dp bottom padding plus the smallSpacing
            // added by spacedBy.
            Buttons.PrimaryButton(
                text = items.buttonAddText,
                onClick = onAddClick,
                modifier = Modifier
                    .padding(
                        bottom = 12.dp,
                        top = LocalAppDimens.current.largeSpacing
                    )
            )
            Buttons.SecondaryButton(
                modifier = Modifier.padding(
                    start = 0.dp,
                    end = 0.dp,
                    top = 0.dp,
                    bottom = LocalAppDimens.current.mediumSpacing
                ),
                text = items.buttonRejectText,
                onClick = onRejectClick
            )
        }
    }
}

/**
 * Coil loads state.imageUrl into one row. The same no-photo drawable appears while loading, on a
 * failed load and when the data is null. The SVG decoder lets vector images load too, and both
 * disk and memory caching are on.
 */
@Composable
fun SharedCartItemCard(state: SharedGoodsViewState) {
    val context = LocalContext.current
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(context)
            .data(state.imageUrl)
            .placeholder(R.drawable.lp_core_uikit_ic_no_photo_gray_32)
            .error(R.drawable.lp_core_uikit_ic_no_photo_gray_32)
            .fallback(R.drawable.lp_core_uikit_ic_no_photo_gray_32)
            .decoderFactory(SvgDecoder.Factory())
            .diskCachePolicy(CachePolicy.ENABLED)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .build()
    )
    // The image is 64dp at the start, the title and subtitle may both wrap, and the end slot is
    // empty.
    Cells.Cell(
        parameters = CellBodyParameters(
            CellBodyStart.Image(
                imageSize = 64.dp,
                painter = painter
            ),
            CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = state.title,
                subtitle = state.subtitle,
                subtitleDoubleLine = true,
                titleMultiline = true
            ),
            CellBodyEnd.Empty {},
            true
        )
    )
}

/**
 * Declared on ColumnScope so it can use the parent Column's weight. It therefore has to be called
 * inside a Column.
 */
@Composable
fun ColumnScope.SharedItemsBottomSheetContent(
    items: BottomSheetFinishViewState.Body.SharedCartItems,
    onEffect: (CartFinishEffect) -> Unit,
    onRejectClick: () -> Unit,
    onAddClick: () -> Unit
) {
    // Keyed on Unit, so the effect runs once per entry into composition, not on each recomposition
    // or change of items.
    LaunchedEffect(Unit) {
        onEffect(CartFinishEffect.Analytics.SendItemsToCartShown)
    }
    val lazyListState = rememberLazyListState()
    // The divider above the buttons is highlighted once the list has been scrolled
    val highlighted by remember { derivedStateOf { lazyListState.firstVisibleItemIndex > 0 || lazyListState.firstVisibleItemScrollOffset > 0 } }
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // The status bar inset comes in pixels and is converted to dp so it can be subtracted from the
    // screen height in dp.
    val statusBarHeight = with(density) { WindowInsets.statusBars.getTop(density).toDp() }
    // The maximum height is the screen height minus the status bar minus 120dp. For example, an
    // 800dp screen with a 24dp status bar gives 656dp. weight with fill = false lets the column
    // shrink to a short list instead of filling that space.
    Column(
        modifier = Modifier
            .weight(1f, false)
            .fillMaxWidth(fraction = 1.0f)
            .heightIn(
                max = configuration.screenHeightDp.dp - statusBarHeight - 120.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // In a Column, children without weight are measured first. ButtonsBlock therefore always
        // gets its height, and the list takes only what remains, scrolling when it is longer.
        LazyColumn(
            modifier = Modifier
                .weight(1f, false)
                .fillMaxWidth(fraction = 1.0f),
            state = lazyListState,
            contentPadding = PaddingValues(
                vertical = LocalAppDimens.current.mediumSpacing
            ),
            reverseLayout = false,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            userScrollEnabled = true,
            content = {
                val sharedItems = items.sharedItems
                itemsIndexed(
                    items = sharedItems,
                    key = { i, sharedItem -> i.toString() + "_" + sharedItem.title + "_" + sharedItem.subtitle },
                    contentType = { _, _ -> "shared_cart_item" },
                    itemContent = { index, _ ->
                        val sharedItem = sharedItems[index]
                        Box(
                            modifier = Modifier
                                .padding(
                                    horizontal = LocalAppDimens.current.largeSpacing,
                                    vertical = 0.dp
                                )
                        ) {
                            SharedCartItemCard(
                                state = sharedItem
                            )
                        }
                        if (index < items.sharedItems.size - 1) {
                            SubtleDivider()
                        }
                    }
                )
            }
        )
        ButtonsBlock(
            items = items,
            onAddClick = onAddClick,
            onRejectClick = onRejectClick,
            highlighted = highlighted
        )
    }
}

/**
 * Draws a 1dp full-width line, tertiary background color when highlighted and secondary otherwise.
 * List rows use the default false.
 */
@Composable
fun SubtleDivider(highlighted: Boolean = false) {
    val color = if (highlighted) {
        LocalAppColors.current.backgroundTertiary
    } else {
        LocalAppColors.current.backgroundSecondary
    }
    Box(
        modifier = Modifier
            .fillMaxWidth(fraction = 1.0f)
            .height(1.dp)
            .background(color)
    )
}
