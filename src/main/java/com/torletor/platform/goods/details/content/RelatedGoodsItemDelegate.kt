/*
 * Renders the goods details screen's horizontal carousel of related goods and turns every card
 * action into a GoodsDetailsEffect sent to the caller's consumer.
 * VisibleItemsAnalyticsLaunchedEffect watches the row's visible indices and works out which items
 * newly came on screen. It splits them by isFd and stores them in two state lists. A one-dp marker
 * line under the row sets a flag while it is on screen, and each time that flag turns true the
 * stored lists are sent as GoodsVisible and GoodsFdVisible. ItemCard builds remembered listener
 * bundles and passes them positionally to MiniVerticalPdpInCollectionsProductPreview.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.brand.GoodsBrandConfig
import com.torletor.platform.goods.details.GoodsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect.RelatedGoods
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.MiniVerticalPdpInCollectionsProductPreview
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.torletor.uikit.components.productpreview.video.PlayerPool
import kotlinx.collections.immutable.ImmutableList

/**
 * Shows the carousel only when state.isVisible is set, and reports the visible-goods analytics
 * only when the block itself is on screen.
 */
@Composable
internal fun RelatedGoodsItemDelegate(
    deliveryType: DeliveryType,
    config: GoodsBrandConfig,
    state: GoodsViewState.CarouselGoodsItemsViewState,
    painters: MaxiVerticalProductPreviewPainters,
    pool: PlayerPool,
    consumer: (GoodsDetailsEffect) -> Unit,
    isAdult: Boolean,
    canShowCustomQtyOnboarding: Boolean,
) {
    // Returning here skips every remember below, so the list position and the analytics lists
    // start fresh when the block is shown again.
    if (!state.isVisible) return
    val listState = rememberLazyListState()
    // Holds only the latest batch of newly visible non-isFd goods; each batch replaces the
    // previous one rather than adding to it.
    val visibleItems = remember { mutableStateOf<List<Pair<String, GoodsDetailsState.VisibleAnalytics>>>(emptyList()) }
    val visibleFdItems = remember { mutableStateOf<List<Pair<String, GoodsDetailsState.VisibleAnalytics>>>(emptyList()) }
    // True while the marker line under the row has a positive on-screen height.
    val isVisibleState = remember { mutableStateOf(false) }

    // Keyed on the flag, so both effects are sent on each false-to-true change, even if a list is
    // empty. Lists updated by scrolling while the flag stays true are not sent until the marker
    // leaves the screen and comes back.
    LaunchedEffect(isVisibleState.value) {
        if (isVisibleState.value) {
            consumer(GoodsDetailsEffect.RelatedGoods.GoodsVisible(visibleItems.value))
            consumer(GoodsDetailsEffect.RelatedGoods.GoodsFdVisible(visibleFdItems.value))
        }
    }

    // These callbacks only store the batches; sending them is left to the effect above.
    VisibleItemsAnalyticsLaunchedEffect(listState, state.items, logEvent = {
        visibleItems.value = it
    }, logFdEvent = {
        visibleFdItems.value = it
    })
    // Resolved once here and given to every card, which passes it on in ToOutOfStock.
    val title = stringResource(R.string.lp_core_goods_android_similar_products)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LazyRow(
            contentPadding = PaddingValues(horizontal = LocalAppDimens.current.largeSpacing),
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
            state = listState,
        ) {
            items(state.items) {
                ItemCard(
                    data = it,
                    onEffect = consumer,
                    painters = painters,
                    isInCart = isAdult,
                    type = deliveryType,
                    title = title,
                    config = config,
                    isFavorite = canShowCustomQtyOnboarding,
                    pool = pool,
                )
            }
        }
        // Marker line below the block: reports whether the block is on screen
        Box(
            modifier = Modifier
                .composed {
                    // boundsInWindow is clipped to the visible window, so its height drops to 0
                    // when the line scrolls off screen, which resets the flag to false.
                    onGloballyPositioned { coordinates ->
                        isVisibleState.value = coordinates.boundsInWindow().height > 0f
                    }
                }
                .fillMaxWidth()
                .height(1.dp),
        )
    }
}

/**
 * Reports items that entered the LazyRow's visible range since the last layout change. Non-isFd
 * and isFd items go to separate callbacks as (goodsId, analytics) pairs.
 */
@Composable
@Suppress("ComplexMethod")
internal fun VisibleItemsAnalyticsLaunchedEffect(
    listState: LazyListState,
    list: ImmutableList<VerticalProductPreviewData>,
    logEvent: (List<Pair<String, GoodsDetailsState.VisibleAnalytics>>) -> Unit,
    logFdEvent: (List<Pair<String, GoodsDetailsState.VisibleAnalytics>>) -> Unit,
) {
    // Indices that were visible on the previous pass; used to tell which items are new.
    val lastVisibleItems = remember { mutableStateOf<List<Int>>(emptyList()) }
    // Edge indices from the previous pass; null before the first pass or when nothing was visible.
    val lastLeftItemIndex = remember { mutableStateOf<Int?>(null) }
    val lastRightItemIndex = remember { mutableStateOf<Int?>(null) }
    // Restarts whenever the visible-items list differs from the last one, since reading layoutInfo
    // here makes the composition follow every layout change.
    LaunchedEffect(listState.layoutInfo.visibleItemsInfo) {
        val visibleItems = listState.layoutInfo.visibleItemsInfo.map { it.index }
        val leftItemIndex = visibleItems.firstOrNull()
        val rightItemIndex = visibleItems.lastOrNull()
        // Acts only when the first or last visible index changed; a layout pass with the same
        // edges is ignored.
        if ((lastLeftItemIndex.value != leftItemIndex) || (lastRightItemIndex.value != rightItemIndex)) {
            // Example: if [0,1,2] was visible and [1,2,3] is now visible, newItems is [3].
            // Scrolling back to [0,1,2] gives [0] again, so items are re-reported each time they
            // re-enter.
            val newItems = visibleItems.filter { it !in lastVisibleItems.value }
            if (newItems.isNotEmpty()) {
                // Analytics errors are ignored
                runCatching {
                    // Example: newItems [3,4] with only item 4 marked isFd sends item 3 here and
                    // item 4 to logFdEvent.
                    logEvent(
                        newItems.filter { !list[it].isFd }
                            .map { list[it].viewItemAnalyticsData },
                    )
                    logFdEvent(
                        newItems.filter { list[it].isFd }
                            .map { list[it].viewItemAnalyticsData },
                    )
                }
            }
            // Saved even when nothing new appeared, so the next comparison uses the current range.
            lastVisibleItems.value = visibleItems
            lastLeftItemIndex.value = leftItemIndex
            lastRightItemIndex.value = rightItemIndex
        }
    }
}

/**
 * noPhoto is true when the image is not a Url, or when its url is null, blank or ends with
 * "no_photo.png" (case-sensitive). Null modelType, cost or price become "_".
 */
private val VerticalProductPreviewData.viewItemAnalyticsData
    get() = Pair(
        goodsId,
        GoodsDetailsState.VisibleAnalytics(
            noPhoto = (imageData as? VerticalProductPreviewData.ImageData.Url)
                ?.url
                ?.let { url ->
                    url.isBlank() || url.endsWith("no_photo.png", ignoreCase = false)
                } ?: true,
            modelType = modelType ?: "_",
            isBlockedForSale = isBlockedForSale,
            isFavorite = likeData.isLiked,
            isOnlyPickup = isOnlyPickup,
            isPromo = isPromoactionPrice,
            isPinned = isPinned,
            isPurchased = boughtEarlier,
            isPersonalPrice = isPersonalPrice,
            hasVideo = imageData is VerticalProductPreviewData.ImageData.VideoUrl,
            isQuantityDiscount = isQuantityDiscount,
            isQuantityDiscountShown = quantityDiscount.isNotEmpty(),
            itemPrice = cost?.toString() ?: "_",
            itemFullPrice = price?.toString() ?: "_",
        ),
    )

/**
 * Builds the handlers for one related-goods card. Each lambda is remembered on the values it
 * captures, so the preview gets the same instances across recompositions until those values
 * change.
 */
@Composable
internal fun ItemCard(
    data: VerticalProductPreviewData,
    onEffect: (GoodsDetailsEffect) -> Unit,
    painters: MaxiVerticalProductPreviewPainters,
    isInCart: Boolean,
    type: DeliveryType,
    title: String,
    config: GoodsBrandConfig,
    isFavorite: Boolean,
    pool: PlayerPool,
) {
    // The three lambdas send Decrease, Increase and AddToCart operations for this card's goodsId,
    // in that positional order.
    val waresListeners = BatteryButtons.WaresBatteryListeners(
        remember(onEffect, data) {
            {
                onEffect(GoodsDetailsEffect.StartRelatedGoodsOperation(data.goodsId, GoodsOperationUtils.Operation.Decrease))
            }
        },
        remember(data, onEffect) {
            {
                onEffect(GoodsDetailsEffect.StartRelatedGoodsOperation(data.goodsId, GoodsOperationUtils.Operation.Increase))
            }
        },
        remember(data, onEffect) {
            {
                onEffect(GoodsDetailsEffect.StartRelatedGoodsOperation(data.goodsId, GoodsOperationUtils.Operation.AddToCart()))
            }
        },
    )
    // Includes the carousel title so the out-of-stock handling knows which block the tap came
    // from.
    val outOfStockListeners = BatteryButtons.OutOfStockBatteryListeners(
        remember(onEffect, data, title) {
            {
                onEffect(GoodsDetailsEffect.ToOutOfStock(data.goodsId, title))
            }
        },
    )
    // Checks age before adding: a true flag requests AddGoods for that goodsId, and a false flag
    // sends Nothing as the pending operation.
    val adultListeners = BatteryButtons.AdultBatteryListeners(
        remember(onEffect) {
            { goodsId: String, isAdult: Boolean ->
                onEffect(
                    GoodsDetailsEffect.AdultRequest(
                        if (isAdult) OperationBeforeAdultCheck.AddGoods(goodsId) else OperationBeforeAdultCheck.Nothing,
                    ),
                )
            }
        },
    )
    // Ignores the string it receives and uses this card's categoryId and goodsId instead.
    val blockedForSaleListeners = BatteryButtons.BlockedForSaleBatteryListeners(
        remember(data, onEffect) {
            { _: String ->
                onEffect(GoodsDetailsEffect.BlockedForSaleInfo(data.categoryId, data.goodsId))
            }
        },
    )
    // Forwards the goodsId and stock count given by the preview unchanged; the delivery-only
    // handler below does the same.
    val onlyPickupListeners = BatteryButtons.OnlyPickupBatteryListeners(
        remember(onEffect) {
            { goodsId: String, stock: Long ->
                onEffect(GoodsDetailsEffect.PickupOnly(goodsId, stock))
            }
        },
    )
    val onlyDeliveryListeners = BatteryButtons.OnlyDeliveryBatteryListeners(
        remember(onEffect) {
            { goodsId: String, stock: Long ->
                onEffect(GoodsDetailsEffect.DeliveryOnly(goodsId, stock))
            }
        },
    )
    val hasCardOneLoyalty = config.hasCardOneLoyalty
    val similarGoodsListener = BatteryButtons.SimilarGoodsButtonListener(
        remember {
            { _ -> }
        },
    )
    // Reports a press on a fake-door button for the given goodsId.
    val fakeDoorListeners = BatteryButtons.FakeDoorBatteryListeners(
        remember(onEffect) {
            { goodsId: String ->
                onEffect(GoodsDetailsEffect.FakeDoorPressed(goodsId))
            }
        },
    )
    // Sends a custom-quantity click tagged as coming from the related-goods carousel.
    val customQtyListener = BatteryButtons.CustomQtyButtonListener(
        remember(onEffect) {
            { goodsId: String ->
                onEffect(GoodsDetailsEffect.CustomQtyRelatedClick(goodsId))
            }
        },
    )

    // All arguments are positional, so their order must follow the preview's parameter list.
    MiniVerticalPdpInCollectionsProductPreview(
        Modifier,
        data,
        remember(painters) {
            {
                // Wraps the painters in a lambda remembered on them, so a new lambda is made only
                // when the painters change.
                painters
            }
        },
        waresListeners,
        outOfStockListeners,
        remember(onEffect) {
            {
                // Opens the related goods item whose value the preview passes in.
                onEffect(RelatedGoods.GoToRelatedGoods(it))
            }
        },
        remember(onEffect) {
            {
                // Tags the favourites toggle with SIMILAR_PRODUCTS as its add/remove source.
                onEffect(GoodsDetailsEffect.ToggleFavorites.OnClick(it, AddRemoveSource.SIMILAR_PRODUCTS, null))
            }
        },
        remember(onEffect) {
            { goodsId, isFavorite ->
                onEffect(GoodsDetailsEffect.ToggleFavorites.ToggleAnimationEnded(goodsId, isFavorite))
            }
        },
        adultListeners,
        remember(onEffect) {
            {
                // Opening a goods item also goes through the age check, with OpenGoods as the
                // pending operation.
                onEffect(GoodsDetailsEffect.AdultRequest(OperationBeforeAdultCheck.OpenGoods(it)))
            }
        },
        blockedForSaleListeners,
        isInCart,
        type,
        hasCardOneLoyalty,
        onlyPickupListeners,
        onlyDeliveryListeners,
        similarGoodsListener,
        remember(onEffect) {
            { index, goodsId ->
                onEffect(GoodsDetailsEffect.QuantityDiscount.RelatedSelectQuantityDiscount(goodsId, index))
            }
        },
        fakeDoorListeners,
        customQtyListener,
        remember(onEffect, isFavorite) {
            { offset, size, title, subtitle ->
                if (isFavorite) {
                    // Sent only when the card's isFavorite flag is true; that flag is the
                    // delegate's canShowCustomQtyOnboarding. The params come from offset.x/y,
                    // size.width/height, title and subtitle.
                    onEffect(
                        GoodsDetailsEffect.CustomQtyOnboardingShow(
                            CustomQtyOnboardingParams(offset.x, offset.y, size.width, size.height, title, subtitle),
                        ),
                    )
                }
            }
        },
        remember(pool) {
            {
                // Takes a video player from the shared pool under the "related" label.
                pool.getPlayer(it, "related")
            }
        },
        remember(pool) {
            {
                // Returns the player to the same pool so other previews can reuse it.
                pool.releasePlayer(it)
            }
        },
    )
}
