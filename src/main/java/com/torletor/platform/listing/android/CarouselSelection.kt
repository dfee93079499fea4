/*
 * Shows a horizontal product carousel with a header, or a skeleton placeholder while the data
 * loads. CarouselSelection chooses among three outcomes: LoadingState while loading, Content when
 * there are items and every callback and the list state are present, and nothing otherwise.
 * Content reports the load once and draws an optional rounded background behind the header. The
 * header's navigation triggers the action callback, and each item goes to ItemPreview. ItemPreview
 * forwards the caller's listeners into the shared preview component and supplies empty handlers
 * for the blocked, pickup-only and delivery-only buttons.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.scrolls.scrollEnabled
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.Headers
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.MiniVerticalPdpInCollectionsProductPreview
import com.torletor.uikit.components.productpreview.MiniVerticalProductPreviewLoading
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.torletor.uikit.extensions.loading
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams

@Composable
fun CarouselSelection(
    state: CarouselSelectionViewState?,
    listeners: ProductPreviewListeners?,
    listState: LazyListState?,
    painters: MaxiVerticalProductPreviewPainters,
    actionTitleClickListener: (() -> Unit)?,
    onSelectionLoaded: (() -> Unit)?,
) {
    // A null state emits no UI at all, so the carousel takes up no space.
    if (state == null) return
    // Loading is checked first, so a state that already has items but still has isLoading set
    // shows the skeleton.
    if (state.isLoading) {
        LoadingState()
    } else if (state.items.isNotEmpty() && actionTitleClickListener != null && listeners != null && listState != null) {
        // This branch runs only when items are non-empty and the action callback, listeners and
        // list state are all non-null. If any of them is missing, nothing is drawn, with no error.
        Content(
            state = state,
            listeners = listeners,
            listState = listState,
            painters = painters,
            actionTitleClickListener = actionTitleClickListener,
            onSelectionLoaded = onSelectionLoaded,
        )
    }
}

@Composable
private fun Content(
    state: CarouselSelectionViewState,
    listeners: ProductPreviewListeners,
    listState: LazyListState,
    painters: MaxiVerticalProductPreviewPainters,
    actionTitleClickListener: () -> Unit,
    onSelectionLoaded: (() -> Unit)?,
) {
    // The Unit key runs this once each time Content enters composition. Later recompositions with
    // changed items do not call onSelectionLoaded again, but a switch from loading back to content
    // starts it anew.
    LaunchedEffect(Unit) {
        if (state.items.isNotEmpty()) {
            onSelectionLoaded?.invoke()
        }
    }
    // drawBehind works in pixels, so the dp insets below are multiplied by this factor. For
    // example, at density 2.75 the 16dp inset is 44px, and a 1080px-wide column gets a background
    // 1080 - 88 = 992px wide.
    val density = LocalDensity.current.density
    val dimentions = LocalAppDimens.current
    Column(
        modifier = Modifier
            .padding(bottom = dimentions.largeSpacing)
            .fillMaxWidth()
            // Rounded background behind the carousel, inset horizontally by 16dp on each side
            .drawBehind {
                // With a null color no background is drawn, but the 20dp bottom padding still
                // applies.
                state.color?.let {
                    drawRoundRect(
                        color = it,
                        topLeft = Offset(x = 16 * density, y = 0f),
                        size = Size(size.width - 32 * density, size.height),
                        cornerRadius = CornerRadius(20 * density, 20 * density),
                    )
                }
            }
            .padding(bottom = 20.dp),
    ) {
        // A null headerText gives an empty title. The clickable modifier covers the whole header,
        // not only the navigation label.
        Headers.Header(
            Headers.HeaderType.NavigationHeader(
                title = state.headerText.orEmpty(),
                navigation = stringResource(R.string.lp_core_listing_android_all),
                modifier = Modifier
                    .padding(horizontal = dimentions.largeSpacing)
                    .clickable { actionTitleClickListener() },
            ),
        )
        // The 32dp side padding places the first and last cards 16dp inside the background, which
        // is itself inset 16dp from each edge.
        LazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = 32.dp),
            horizontalArrangement = Arrangement.spacedBy(dimentions.mediumSpacing),
        ) {
            // The key joins position and goodsId, so two entries with the same goodsId still get
            // distinct keys. Because the key includes the index, an item that changes position
            // also changes its key.
            itemsIndexed(
                items = state.items,
                key = { index, item -> "${index}_${(item as VerticalProductPreviewData).goodsId}" }
            ) { index, _ ->
                ItemPreview(
                    data = state.items[index] as VerticalProductPreviewData,
                    listeners = listeners,
                    painters = painters,
                    state = state,
                )
            }
        }
    }
}

@Composable
private fun ItemPreview(
    data: VerticalProductPreviewData,
    listeners: ProductPreviewListeners,
    painters: MaxiVerticalProductPreviewPainters,
    state: CarouselSelectionViewState,
) {
    // Arguments are passed by position, so their order must match the component's parameters. The
    // blocked, pickup-only and delivery-only listeners are empty lambdas, so those buttons do
    // nothing here. For the custom-quantity onboarding, the offset and size are unpacked into
    // CustomQtyOnboardingParams. When customQtyShowOnboarding is null, nothing is invoked.
    MiniVerticalPdpInCollectionsProductPreview(
        Modifier,
        data,
        { painters },
        listeners.waresBatteryListeners(data),
        listeners.outOfStockBatteryListeners(data),
        { listeners.onPreviewClickListener(it) },
        { listeners.onLikeClick(it) },
        { goodsId, isAnimated -> listeners.onAnimationEnded(goodsId, isAnimated) },
        listeners.adultBatteryListeners,
        listeners.adultPreviewClickListener,
        BatteryButtons.BlockedForSaleBatteryListeners {},
        state.isAdult,
        state.deliveryType,
        state.supportsLoyaltyPoints,
        BatteryButtons.OnlyPickupBatteryListeners { _, _ -> },
        BatteryButtons.OnlyDeliveryBatteryListeners { _, _ -> },
        listeners.similarGoodsButtonListener,
        { quantity, goodsId -> listeners.onQuantityDiscountClickListener(quantity, goodsId) },
        listeners.fakeDoorBatteryListeners,
        listeners.customQtyClickListener,
        { offset, size, goodsName, goodsPriceText ->
            listeners.customQtyShowOnboarding?.invoke(
                CustomQtyOnboardingParams(
                    offset.x,
                    offset.y,
                    size.width,
                    size.height,
                    goodsName,
                    goodsPriceText,
                )
            )
        },
        listeners.getPlayer,
        listeners.releasePlayer,
    )
}

/**
 * The outer Box stacks its children. A 318dp rounded shimmer block is drawn first, and the header
 * and card placeholders are laid over it.
 */
@Composable
fun LoadingState() {
    Box(modifier = Modifier) {
        Box(
            modifier = Modifier
                .background(Theme.colors.backgroundPrimary, RectangleShape)
        ) {
            Box(
                modifier = Modifier
                    .padding(horizontal = Theme.dimens.largeSpacing)
                    .fillMaxWidth()
                    .height(318.dp)
                    .loading(cornerRadius = 20.dp)
            )
        }
        Column(modifier = Modifier) {
            // Two pill-shaped placeholders stand in for the header title and the navigation label,
            // pushed to opposite ends of the row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier
                        .size(width = 74.dp, height = 20.dp)
                        .loading(cornerRadius = 50.dp)
                )
                Box(
                    modifier = Modifier
                        .size(width = 23.dp, height = 18.dp)
                        .loading(cornerRadius = 50.dp)
                )
            }
            // Scrolling is turned off so the skeleton row stays fixed. Only start padding is set,
            // so the last placeholder can run past the right edge.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .scrollEnabled(false),
                contentPadding = PaddingValues(start = 32.dp),
                horizontalArrangement = Arrangement.spacedBy(Theme.dimens.mediumSpacing),
            ) {
                // Four placeholder cards are always shown, whatever the real item count turns out
                // to be.
                items(4) {
                    MiniVerticalProductPreviewLoading(modifier = Modifier)
                }
            }
        }
    }
}
