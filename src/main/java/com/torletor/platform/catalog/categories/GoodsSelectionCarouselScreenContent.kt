/*
 * Draws a goods-selection carousel on the categories screen: a loading skeleton, or a coloured
 * card holding a header and a horizontally scrolling row of small product previews.
 * CategoriesGoodsSelectionCarousel chooses between the skeleton and Content. Content draws the
 * card background and the header, then hands the row to Items. Items shares one scroll state
 * between the LazyRow and the visible-items analytics effect. Header clicks, per-item actions and
 * visibility events all go back to the caller through the passed-in callbacks.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.listing.android.ProductPreviewListeners
import com.torletor.platform.listing.android.VisibleItemsCarouselAnalyticsLaunchedEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Headers
import com.torletor.uikit.components.productpreview.SmallestVerticalProductPreview
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

@Composable
internal fun CategoriesGoodsSelectionCarousel(
    state: GoodsCategoriesViewState.CarouselSelectionViewState,
    isAdult: Boolean,
    deliveryType: DeliveryType,
    list: List<VerticalProductPreviewData>,
    listeners: ProductPreviewListeners,
    onHeaderClick: () -> Unit,
    onVisibleItem: (String?) -> Unit,
) {
    // While loading, the list and listeners are ignored. The skeleton keeps the same mediumSpacing
    // bottom padding as the content Box, so the space below the carousel does not change when
    // loading ends.
    if (state.isLoading) {
        SelectionCarouselSkeleton(modifier = Modifier.padding(bottom = LocalAppDimens.current.mediumSpacing))
    } else {
        Content(
            state = state,
            isAdult = isAdult,
            deliveryType = deliveryType,
            list = list,
            listeners = listeners,
            onHeaderClick = onHeaderClick,
            onVisibleItem = onVisibleItem,
        )
    }
}

@Composable
internal fun Content(
    state: GoodsCategoriesViewState.CarouselSelectionViewState,
    isAdult: Boolean,
    deliveryType: DeliveryType,
    list: List<VerticalProductPreviewData>,
    listeners: ProductPreviewListeners,
    onHeaderClick: () -> Unit,
    onVisibleItem: (String?) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = LocalAppDimens.current.mediumSpacing),
        contentAlignment = Alignment.Center
    ) {
        // An unparsable color falls back to the accent color
        val color = state.color?.let {
            // A null state.color skips parsing and goes straight to the accent colour. A malformed
            // string such as "#12" makes parseColor throw, and the catch turns that into null so
            // the elvis operator applies.
            try {
                Color(android.graphics.Color.parseColor(it))
            } catch (e: Exception) {
                null
            }
        } ?: LocalAppColors.current.accentOrange
        // matchParentSize sizes this card to the outer Box after the Column has been measured, so
        // the card does not affect the carousel's height. Its horizontal inset of largeSpacing
        // keeps the card narrower than the row of items, which spans the full width.
        Box(
            modifier = Modifier
                .matchParentSize()
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .background(
                    color = color,
                    shape = LocalAppShapes.current.carouselBackgroundCardShape
                )
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = LocalAppDimens.current.mediumSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title and navigation text use backgroundPrimary so they stand out on the coloured
            // card. A null selectionName shows an empty title. The whole header area, not only the
            // navigation text, triggers onHeaderClick.
            Headers.Header(
                Headers.HeaderType.NavigationHeader(
                    title = state.selectionName.orEmpty(),
                    navigation = stringResource(R.string.lp_core_listing_android_all),
                    titleColor = { LocalAppColors.current.backgroundPrimary },
                    navigationColor = { LocalAppColors.current.backgroundPrimary },
                    modifier = Modifier
                        .padding(horizontal = LocalAppDimens.current.largeSpacing)
                        .clickable(onClick = { onHeaderClick() })
                )
            )
            Items(
                isAdult = isAdult,
                deliveryType = deliveryType,
                list = list,
                listeners = listeners,
                onVisibleItem = onVisibleItem
            )
        }
    }
}

@Composable
internal fun Items(
    isAdult: Boolean,
    deliveryType: DeliveryType,
    list: List<VerticalProductPreviewData>,
    listeners: ProductPreviewListeners,
    onVisibleItem: (String?) -> Unit,
) {
    // This remembered state is passed to both the analytics effect and the LazyRow. Because they
    // share it, the effect reads the row's real scroll position, and the position survives
    // recomposition.
    val state = rememberLazyListState()

    // Receives the same list that the row renders, so the items it reports line up with the row's
    // positions. Its two callbacks route to listeners.itemsShown and onVisibleItem.
    VisibleItemsCarouselAnalyticsLaunchedEffect(
        state = state,
        list = list,
        logEvent = { listeners.itemsShown(it) },
        logFdEvent = onVisibleItem
    )

    // The 32dp start and end content padding insets the first and last previews inside the card.
    // Items can still scroll through that padding area.
    LazyRow(
        state = state,
        contentPadding = PaddingValues(
            start = 32.dp,
            end = 32.dp,
            bottom = LocalAppDimens.current.mediumSpacing
        ),
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing)
    ) {
        // The key joins index and goodsId, so a repeated goods id stays unique: the same goods at
        // positions 0 and 3 gets keys "0_X" and "3_X". Inserting an item earlier in the list
        // shifts the keys of every item after it. The battery and out-of-stock listener factories
        // are called separately for each item's data.
        itemsIndexed(
            items = list,
            key = { index, data -> "${index}_${data.goodsId}" }
        ) { _, data ->
            SmallestVerticalProductPreview(
                verticalProductPreviewData = data,
                onClick = listeners.onPreviewClickListener,
                batteryWaresListeners = listeners.waresBatteryListeners.invoke(data),
                batteryBlockedForSaleListeners = listeners.blockedForSaleBatteryListeners,
                batteryOutOfStockListeners = listeners.outOfStockBatteryListeners.invoke(data),
                batteryOnlyPickupListeners = listeners.onlyPickupBatteryListeners,
                requestImageDataCallback = listeners.adultPreviewClickListener,
                batteryAdultListeners = listeners.adultBatteryListeners,
                isDiscount = isAdult,
                deliveryMethod = deliveryType,
                fakeDoorBatteryListeners = listeners.fakeDoorBatteryListeners,
                customQtyButtonListener = listeners.customQtyClickListener
            )
        }
    }
}
