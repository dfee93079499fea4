/*
 * Renders the similar-goods screen: a fixed-height header showing the main product (image, name,
 * price) drawn over a tabbed listing of related or also-bought goods. A nested scroll connection
 * holds an offset that both moves the header and sizes a spacer above the tabs, so the listing
 * starts just below the header's visible part. Both listings share one player pool, which is
 * released when the screen leaves composition. Each list reports visible items through analytics
 * effects that forward GoodsSimilarEffect events to onEffect, and Price switches between the old
 * and new price designs and between promo and discount layouts from flags in MainGoodsViewState.
 */
package com.torletor.platform.catalog.similar.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.similar.GoodsSimilarViewState
import com.torletor.platform.catalog.similar.MainGoodsViewState
import com.torletor.platform.catalog.similar.createListingViewStateWithListeners
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.listing.android.ListingViewStateWithListeners
import com.torletor.platform.listing.android.VisibleItemsAnalyticsLaunchedEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.components.BlurredImage
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.Tabs
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.nonScaledSp
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.video.PlayerPool
import com.torletor.uikit.components.styles.priceStroke
import com.torletor.uikit.components.styles.styledPriceText
import com.torletor.uikit.extensions.performHaptic

/**
 * Host content of Similar feature. Contains [SimilarTabs] & [Listing] composables.
 *
 * @param state representation of the viewmodel [GoodsSimilarViewState]
 * @param headerHeight receives the measured height of the mainGoods content.
 * @param onEffect - callback function to trigger similarViewModel effects
 */
@Composable
fun GoodsSimilar(
    state: GoodsSimilarViewState,
    headerHeight: MutableState<Float?>,
    onEffect: (GoodsSimilarEffect) -> Unit,
    relatedListState: LazyListState,
    alsoBuyListState: LazyListState,
    painters: MaxiVerticalProductPreviewPainters
) {
    val density = LocalDensity.current
    // Header height in dp, used both as the header Column's fixed height and, converted to pixels,
    // as the baseline for the spacer; at density 2.0 the 134 dp become 268 px.
    val minHeight = 134f
    val contentOffsetPx = with(density) { minHeight.dp.roundToPx() }
    // Keyed on the pixel height, so a density change builds a new connection and the previous
    // offset is dropped.
    val scrollConnection = remember(contentOffsetPx) {
        CollapsingContentNestedScrollConnection(contentOffsetPx)
    }
    // Spacer height is the connection's offset plus the full header height, converted back to dp.
    // For example, with an offset of -100 px at density 2.0 it is (-100 + 268) / 2 = 84 dp.
    // derivedStateOf re-reads contentOffset on each change, so the spacer follows the header while
    // scrolling.
    val spaceHeight by remember(density) {
        derivedStateOf { with(density) { (scrollConnection.contentOffset + contentOffsetPx).toDp() } }
    }

    val context = LocalContext.current
    // One pool is remembered across recompositions and passed to both listings, so the related and
    // also-buy previews draw on the same players.
    val playerPool = remember { PlayerPool(context) }

    // Keyed on Unit, so the cache is released once, when GoodsSimilar leaves composition, and not
    // on each recomposition.
    DisposableEffect(Unit) {
        onDispose { playerPool.releaseCache() }
    }

    // Both listing view states are built on every composition, whichever tab is shown, so both
    // analytics effects below always have rows to watch.
    val relatedListingVS = createListingViewStateWithListeners(
        items = state.relatedListingViewState,
        onEffect = onEffect,
        state = relatedListState,
        isRelated = state.isRelated,
        context = context,
        pool = playerPool
    )
    val alsoBuyListingVS = createListingViewStateWithListeners(
        items = state.alsoBuyListingViewState,
        onEffect = onEffect,
        state = alsoBuyListState,
        isRelated = state.isRelated,
        context = context,
        pool = playerPool
    )
    // The cast requires createListingViewStateWithListeners to return the Items variant; any other
    // ListingViewStateWithListeners subtype fails the cast here. Visible rows are reported as
    // GoodsVisible and FdGoodsVisible effects.
    VisibleItemsAnalyticsLaunchedEffect(
        state = relatedListState,
        list = (relatedListingVS as ListingViewStateWithListeners.Items).viewState.itemsRows,
        logEvent = {
            onEffect(GoodsSimilarEffect.Items.GoodsVisible(it))
        },
        logFdEvent = {
            onEffect(GoodsSimilarEffect.Items.FdGoodsVisible(it))
        }
    )

    // Same visibility tracking for the also-buy list, with the same mapping to effects, tied to
    // its own LazyListState.
    VisibleItemsAnalyticsLaunchedEffect(
        state = alsoBuyListState,
        list = (alsoBuyListingVS as ListingViewStateWithListeners.Items).viewState.itemsRows,
        logEvent = {
            onEffect(GoodsSimilarEffect.Items.GoodsVisible(it))
        },
        logFdEvent = {
            onEffect(GoodsSimilarEffect.Items.FdGoodsVisible(it))
        }
    )

    // nestedScroll places the connection in the scroll chain of the listing inside this Box, so
    // the listing's scroll deltas reach the connection and update contentOffset.
    Box(
        modifier = Modifier
            .padding(top = 54.dp)
            .background(LocalAppColors.current.backgroundSecondary, RectangleShape)
            .nestedScroll(scrollConnection),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn first, so the header Column declared after it in the Box is painted on top of the
        // tabs and the listing.
        Column(
            modifier = Modifier.background(LocalAppColors.current.backgroundPrimary, RectangleShape),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Reserves room for the part of the header still visible, so the tabs sit directly
            // beneath it.
            Spacer(modifier = Modifier.height(spaceHeight))
            SimilarTabs(
                state = state,
                onEffect = onEffect
            )
            Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
            // Each listing is paired with its own LazyListState, so switching tabs keeps each
            // list's scroll position.
            if (state.isRelated)
                Listing(relatedListingVS, relatedListState, painters) else Listing(
                    alsoBuyListingVS,
                    alsoBuyListState,
                    painters
                )
        }
        Column(
            modifier = Modifier
                .offset {
                    // The offset is read in the lambda form of offset, during placement, so
                    // scrolling moves the header without recomposing it.
                    IntOffset(0, scrollConnection.contentOffset)
                }
                .fillMaxWidth(1f)
                .height(minHeight.dp)
                .onGloballyPositioned {
                    // Passes the measured pixel height to the caller; with the fixed 134 dp height
                    // this equals 268 px at density 2.0.
                    headerHeight.value = it.size.height.toFloat()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            MainGoods(
                state.mainGoodsViewState
            )
            MainDivider()
        }
    }
}

/**
 * Draws the gap under the header: a strip with rounded bottom corners closes the header card, a
 * mediumSpacing gap shows the secondary background, and a strip with rounded top corners opens the
 * content card below.
 */
@Composable
private fun MainDivider() =
    Column(
        modifier = Modifier.background(Theme.colors.backgroundSecondary, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(Theme.dimens.largeSpacing)
                .background(
                    Theme.colors.backgroundPrimary,
                    RoundedCornerShape(
                        bottomStart = Theme.dimens.largeSpacing,
                        bottomEnd = Theme.dimens.largeSpacing
                    )
                )
        )
        Spacer(modifier = Modifier.height(Theme.dimens.mediumSpacing))
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(Theme.dimens.largeSpacing)
                .background(
                    Theme.colors.backgroundPrimary,
                    RoundedCornerShape(
                        topStart = Theme.dimens.largeSpacing,
                        topEnd = Theme.dimens.largeSpacing
                    )
                )
        )
    }

/**
 * A 94 dp row with the round image on the left; the text column takes the remaining width through
 * weight(1f).
 */
@Composable
private fun MainGoods(state: MainGoodsViewState) =
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(94.dp)
            .background(LocalAppColors.current.backgroundPrimary, RectangleShape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RoundImage(
            state.imageUrl,
            state.isNeedBlur,
        )
        Column(
            modifier = Modifier
                .padding(
                    start = 12.dp,
                    top = 5.dp,
                    end = LocalAppDimens.current.largeSpacing,
                    bottom = 5.dp,
                )
                .height(94.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The product name is limited to two lines and ellipsized, so long names cannot push
            // the price out of the 94 dp height.
            Texts.FootnoteMedium(
                modifier = Modifier.testTag("MainName"),
                text = state.name,
                maxLines = 2,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                fontSize = 16.sp,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Price(state)
        }

    }

/**
 * state.run puts the MainGoodsViewState fields in scope, so the names below such as priceText and
 * labelText are fields of the main product's state.
 */
@Composable
private fun Price(state: MainGoodsViewState): Unit = state.run {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The card caption is shown above the price only for loyalty-card prices.
        if (isLoyaltyCardPrice)
            Texts.Caption1Medium(
                text = stringResource(id = R.string.lp_core_uikit_card_1),
                modifier = Modifier.testTag("WithCardNumberOne"),
                color = LocalAppColors.current.textSecondary,
                maxLines = 1,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis
            )

        // A discount is shown only when it differs from the actual price
        val hasDiscount = discountedText.isNotEmpty() && discountedText != priceText

        // With an empty priceText no actual price is drawn, but the old-price row below can still
        // appear.
        if (priceText.isNotEmpty()) {
            // && binds tighter than ||, so the price turns red for any promo price, or for a real
            // discount that also has a label. For example, no promo, discountedText "90",
            // priceText "100" and label "-10%" gives red; the same case without a label gives
            // textPrimary.
            val priceColor = if (isPromoactionPrice || hasDiscount && labelText.isNotEmpty())
                LocalAppColors.current.accentRed
            else
                LocalAppColors.current.textPrimary

            if (isNewPriceDesignEnabled) {
                // The unit is appended to the currency with a slash, for example currency "rub"
                // and unit "kg" give "rub/kg"; with no unit only the currency is shown.
                val currency = if (unitName.isNotEmpty()) "${costParts.currency}/$unitName" else costParts.currency
                // The new design builds the price from separate number and fractional parts, with
                // 10.sp passed through nonScaledSp as the size argument to styledPriceText.
                Texts.Headline(
                    text = styledPriceText(10.sp.nonScaledSp, costParts.number, costParts.fractional, currency),
                    modifier = Modifier.testTag("ActualPrice"),
                    color = priceColor,
                    maxLines = 1,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis
                )
            } else {
                Texts.FootnoteBold(
                    text = priceText,
                    modifier = Modifier.testTag("ActualPrice"),
                    color = priceColor,
                    maxLines = 1,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        // The second row appears only for a promo price or a discount that differs from the actual
        // price; otherwise only the actual price is shown.
        if (isPromoactionPrice || hasDiscount)
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Promo prices show the old price crossed out, through priceStroke in the new
                // design and a strikethrough text style in the old one. In the new design the old
                // price comes from costRegularParts, so when that is null the row can hold only
                // the label.
                if (isPromoactionPrice) {
                    if (isNewPriceDesignEnabled) {
                        if (costRegularParts != null)
                            // weight(1f, fill = false) lets the old price shrink and ellipsize
                            // when the row is tight, so the label next to it keeps its width.
                            Texts.CaptionMedium(
                                text = styledPriceText(
                                    7.sp.nonScaledSp,
                                    costRegularParts.number,
                                    costRegularParts.fractional,
                                    null
                                ),
                                modifier = Modifier
                                    .weight(1f, fill = false)
                                    .testTag("OldPrice")
                                    .priceStroke(),
                                color = LocalAppColors.current.textSecondary,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                    } else {
                        Texts.Caption1MediumStrikethrough(
                            text = discountedText,
                            modifier = Modifier
                                .weight(1f, fill = false)
                                .testTag("OldPrice"),
                            color = LocalAppColors.current.textSecondary,
                            maxLines = 1,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                } else {
                    // A discount without a promo shows the old price without a strike, again from
                    // costRegularParts in the new design and from discountedText in the old one.
                    if (isNewPriceDesignEnabled) {
                        if (costRegularParts != null)
                            Texts.CaptionMedium(
                                text = styledPriceText(
                                    7.sp.nonScaledSp,
                                    costRegularParts.number,
                                    costRegularParts.fractional,
                                    null
                                ),
                                modifier = Modifier
                                    .weight(1f, fill = false)
                                    .testTag("OldPrice"),
                                color = LocalAppColors.current.textSecondary,
                                maxLines = 1,
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis
                            )
                    } else {
                        Texts.Caption1Medium(
                            text = discountedText,
                            modifier = Modifier
                                .weight(1f, fill = false)
                                .testTag("OldPrice"),
                            color = LocalAppColors.current.textSecondary,
                            maxLines = 1,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }

                // The label is drawn only when labelText is not empty, after the old price and
                // separated from it by smallSpacing.
                if (labelText.isNotEmpty())
                    Label(
                        labelText,
                        size = LabelSize.SMALL,
                        modifier = Modifier
                            .padding(start = LocalAppDimens.current.smallSpacing)
                            .testTag("Badge"),
                        backgroundColor = LocalAppColors.current.accentRed
                    )
            }
    }
}

/**
 * Card header item image, blurred when [isNeedBlur] is set.
 *
 * @param imageUrl url of goods image,
 * @param isNeedBlur flag for blur image.
 */
@Composable
private fun RoundImage(imageUrl: String?, isNeedBlur: Boolean) {
    // The request is remembered per context and URL, so it is rebuilt only when the image changes.
    // The URL also serves as the memory and disk cache key.
    val context = LocalContext.current

    val request = remember(context, imageUrl) {
        ImageRequest.Builder(context)
            .data(imageUrl)
            .memoryCacheKey(imageUrl)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCacheKey(imageUrl)
            .diskCachePolicy(CachePolicy.ENABLED)
            .allowHardware(false)
            .crossfade(true)
            .build()
    }

    // The 92 dp box with a 46 dp corner radius is a circle. Its grey fill appears only when there
    // is a URL; a null URL leaves it transparent.
    Box(
        modifier = Modifier
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                top = LocalAppDimens.current.smallSpacing
            )
            .size(92.dp)
            .background(
                if (imageUrl != null)
                    LocalAppColors.current.backgroundSecondary else Color.Transparent,
                RoundedCornerShape(46.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        SubcomposeAsyncImage(
            model = request,
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
        ) {
            // Content slot of SubcomposeAsyncImage: the 63 dp image is centred in the circle,
            // blurred with radius 20 when isNeedBlur is set, shows the placeholder drawable, and
            // uses the alpha of the slot's scope.
            BlurredImage(
                modifier = Modifier
                    .size(63.dp)
                    .testTag("ItemImage"),
                placeholder = { painterResource(id = R.drawable.lp_core_uikit_ic_goods_image_placeholder_with_padding) },
                blurRadius = 20,
                blur = isNeedBlur,
                showOverlay = false,
                alpha = alpha
            )
        }
    }
}

@Composable
private fun SimilarTabs(state: GoodsSimilarViewState, onEffect: (GoodsSimilarEffect) -> Unit) {

    // If either list is empty, only one heading is shown instead of tabs; its title follows
    // isRelated, not which list has items.
    if (state.isRelatedEmpty || state.isAlsoBuyEmpty) Texts.Headline(
        text = stringResource(id = if (state.isRelated) R.string.lp_catalog_related_goods else R.string.lp_catalog_also_buy_goods),
        modifier = Modifier
            .background(LocalAppColors.current.backgroundPrimary, RectangleShape)
            .fillMaxWidth(1f)
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(vertical = 6.dp)
    )
    else TwoTabs(state, onEffect)
}

@Composable
private fun TwoTabs(state: GoodsSimilarViewState, onEffect: (GoodsSimilarEffect) -> Unit) {
    val view = LocalView.current

    // Index 0 is related and 1 is also-buy. The click handler ignores which tab was tapped and
    // emits the effect for the tab that is not currently selected, after a haptic tick.
    Tabs(
        list = listOf(R.string.lp_catalog_related_goods, R.string.lp_catalog_also_buy_goods),
        selectedIndex = if (state.isRelated) 0 else 1,
        onTabClick = {
            view.performHaptic()

            if (state.isRelated)
                onEffect(GoodsSimilarEffect.SelectAlsoBuy)
            else
                onEffect(GoodsSimilarEffect.SelectRelated)
        },
        modifier = Modifier
            .background(LocalAppColors.current.backgroundPrimary, RectangleShape)
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = 5.dp)
    ) { Texts.BodyMedium(text = stringResource(it)) }
}
