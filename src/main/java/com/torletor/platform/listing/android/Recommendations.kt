/*
 * Renders a horizontal strip of recommended products inside a rounded background card, with a
 * header row holding a title and a tappable "all" link, and shows placeholder blocks while data
 * loads. ListingRecommendationsRow is the entry point: it picks padding and card styling from
 * isCarousel, then shows either the loading header and placeholder row or the real header and
 * Recommendations. The LazyListState it creates is shared by the visible-items analytics effect
 * and the real LazyRow, so analytics track the row the user scrolls. Every product preview gets
 * its callbacks from the single ProductPreviewListeners object passed down from the entry point.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.productpreview.SmallestVerticalProductPreview
import com.torletor.uikit.components.productpreview.SmallestVerticalProductPreviewLoading
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * Places the headline on the left and the "all" label with its chevron on the right; SpaceBetween
 * pushes them to opposite ends of the full-width row.
 */
@Composable
fun HeaderRecommendations(title: String, horizontalPadding: Dp, onClick: (() -> Unit)?) {
    val paddings = LocalAppDimens.current.paddingDimensions
    val verticalAlignment = Alignment.CenterVertically
    Row(
        Modifier
            .fillMaxWidth()
            .padding(start = horizontalPadding, top = 14.dp, end = horizontalPadding, bottom = 14.dp),
        Arrangement.SpaceBetween,
        verticalAlignment
    ) {
        Texts.Headline(title)
        // Passing a remembered interaction source with a null indication makes the link tappable
        // without a ripple. When onClick is null the area still takes taps but nothing happens.
        val source = remember { MutableInteractionSource() }
        Row(
            Modifier
                .clickable(interactionSource = source, indication = null) { onClick?.invoke() },
            Arrangement.Start,
            Alignment.Top,
        ) {
            // The label and the chevron each align to CenterVertically, which overrides the inner
            // row's Top alignment so the two line up with each other.
            Texts.Footnote1SemiBold(
                text = stringResource(id = R.string.lp_core_listing_android_all),
                color = LocalAppColors.current.mainPrimary,
                modifier = Modifier
                    .align(verticalAlignment),
            )
            // SrcIn tints the icon's opaque pixels with mainPrimary so it matches the label
            // colour. The null contentDescription keeps it out of accessibility, since the text
            // already names the action.
            Image(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                contentDescription = null,
                modifier = Modifier
                    .align(verticalAlignment),
                colorFilter = BlendModeColorFilter(
                    color = LocalAppColors.current.mainPrimary,
                    blendMode = BlendMode.SrcIn
                )
            )

        }
    }
}

@Composable
fun ListingRecommendationsRow(
    modifier: Modifier,
    isLoading: Boolean,
    isAdult: Boolean,
    products: List<VerticalProductPreviewData>,
    listeners: ProductPreviewListeners,
    isCarousel: Boolean,
    headerTitle: String,
    onHeaderClick: (() -> Unit)?,
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        // Carousel mode takes largeSpacing from the theme and other modes a fixed 32dp. The card
        // is inset by mediumSpacing or largeSpacing, so content starts horizontalPadding minus
        // that inset inside the card's edge.
        val horizontalPadding = if (isCarousel) {
            LocalAppDimens.current.largeSpacing
        } else {
            32.dp
        }
        // matchParentSize sizes the card to the Box only after the Column is measured, so the card
        // follows the content height without changing the layout.
        val backgroundModifier = if (isCarousel) {
            Modifier.matchParentSize()
                .padding(horizontal = LocalAppDimens.current.mediumSpacing)
                .background(
                    LocalAppColors.current.backgroundPrimary,
                    LocalAppShapes.current.carouselBackgroundCardShape
                )
        } else {
            Modifier.matchParentSize()
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .background(
                    LocalAppColors.current.backgroundSecondary,
                    LocalAppShapes.current.buttonShape
                )
        }
        // Declared before the Column, so the card is drawn beneath the header and products.
        Box(backgroundModifier)
        Column(
            Modifier.fillMaxWidth().padding(vertical = LocalAppDimens.current.mediumSpacing),
            Arrangement.Top,
            Alignment.Start
        ) {
            if (isLoading) {
                LoadingHeaderRecommendations(horizontalPadding)
            } else {
                HeaderRecommendations(title = headerTitle, horizontalPadding = horizontalPadding, onHeaderClick)
            }
            // The state is created outside the loading branch, so scroll position survives loading
            // toggles. The analytics effect runs in both branches with the current products, but
            // while loading the state is attached to no row.
            val state = rememberLazyListState()
            VisibleItemsCarouselAnalyticsLaunchedEffect(
                state = state,
                list = products,
                logEvent = { listeners.itemsShown(it) },
                logFdEvent = { listeners.fdItemsShown(it) },
            )
            if (isLoading) {
                LoadingRecommendations(horizontalPadding)
            } else {
                Recommendations(state, products, listeners, isAdult, horizontalPadding)
            }
        }
    }
}

/**
 * Uses the same start inset and 14dp top and bottom padding as HeaderRecommendations, with a fixed
 * 192x20dp block standing in for the title.
 */
@Composable
fun LoadingHeaderRecommendations(
    horizontalPadding: Dp,
) {
    val paddings = LocalAppDimens.current.paddingDimensions
    Box(
        Modifier
            .padding(start = horizontalPadding, top = 14.dp, bottom = 14.dp)
            .width(192.dp)
            .height(20.dp)
            .background(
                LocalAppColors.current.backgroundPrimary,
                LocalAppShapes.current.buttonShape
            )
    )
}

@Composable
fun LoadingRecommendations(horizontalPadding: Dp) {
    val mediumSpacing = LocalAppDimens.current.mediumSpacing
    LazyRow(
        contentPadding = PaddingValues(
            start = horizontalPadding,
            top = 0.dp,
            end = horizontalPadding,
            bottom = LocalAppDimens.current.mediumSpacing
        ),
        horizontalArrangement = Arrangement.spacedBy(mediumSpacing)
    ) {
        // Always emits four placeholder cards, whatever the product count. This row gets no shared
        // state, so it scrolls on its own.
        repeat(4) {
            item {
                SmallestVerticalProductPreviewLoading()
            }
        }
    }
}

@Composable
fun Recommendations(
    state: LazyListState,
    products: List<VerticalProductPreviewData>,
    listeners: ProductPreviewListeners,
    isAdult: Boolean,
    horizontalPadding: Dp,
) {
    val mediumSpacing = LocalAppDimens.current.mediumSpacing
    LazyRow(
        state = state,
        contentPadding = PaddingValues(
            start = horizontalPadding,
            top = 0.dp,
            end = horizontalPadding,
            bottom = LocalAppDimens.current.mediumSpacing
        ),
        horizontalArrangement = Arrangement.spacedBy(mediumSpacing)
    ) {
        // The key joins position and goodsId, so a repeated goodsId still yields unique keys, e.g.
        // "0_123" and "3_123". A product that changes position gets a new key, and its item state
        // is recreated.
        itemsIndexed(
            products,
            key = { index, product ->
                "${index}_${product.goodsId}"
            }) { index, product ->
            SmallestVerticalProductPreview(
                verticalProductPreviewData = product,
                onClick = listeners.onPreviewClickListener,
                batteryWaresListeners = listeners.waresBatteryListeners(product),
                batteryBlockedForSaleListeners = listeners.blockedForSaleBatteryListeners,
                batteryOutOfStockListeners = listeners.outOfStockBatteryListeners(product),
                requestImageDataCallback = listeners.adultPreviewClickListener,
                batteryAdultListeners = listeners.adultBatteryListeners,
                isDiscount = isAdult,
                fakeDoorBatteryListeners = listeners.fakeDoorBatteryListeners,
                customQtyButtonListener = listeners.customQtyClickListener,
            )
        }
    }
}
