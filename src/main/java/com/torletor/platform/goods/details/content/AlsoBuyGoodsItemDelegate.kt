/*
 * Renders a horizontal carousel of "also buy" goods on the goods details screen and forwards card
 * actions to the screen as GoodsDetailsEffect values through a single callback.
 * AlsoBuyGoodsItemDelegate keeps the row's scroll state and two growing lists of items reported as
 * visible by VisibleItemsAnalyticsLaunchedEffect. A 1dp marker under the row sets a visibility
 * flag, and each time that flag turns true the collected lists are emitted as visibility effects.
 * AlsoBuyItemCard wraps one product preview, turning its button listeners into effects, and
 * borrows video players from a shared PlayerPool under the "also_buy" tag.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.geometry.Offset
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.brand.GoodsBrandConfig
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.goods.details.GoodsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.goods.entity.listing.CustomQtyOnboardingParams
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.MiniVerticalPdpInCollectionsProductPreview
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.torletor.uikit.components.productpreview.video.PlayerPool

/**
 * Composes the carousel plus its analytics wiring; the visibility lists live only as long as this
 * call stays in composition, since they are held with remember rather than in the screen state.
 */
@Composable
fun AlsoBuyGoodsItemDelegate(
    deliveryType: DeliveryType,
    brandConfig: GoodsBrandConfig,
    state: GoodsViewState.CarouselGoodsItemsViewState,
    painters: MaxiVerticalProductPreviewPainters,
    playerPool: PlayerPool,
    effect: (GoodsDetailsEffect) -> Unit,
    isAdult: Boolean,
    canShowCustomQtyOnboarding: Boolean,
) {
    // When the carousel is hidden the function returns before any remember or effect call, so no
    // scroll state or collected analytics exist until it becomes visible.
    if (state.isVisible.not()) return

    var listState: LazyListState = rememberLazyListState()
    // Each batch reported by the analytics effect is appended with +, building a new list; nothing
    // here removes entries, so it holds everything reported while composed.
    var visibleItems: MutableState<List<Pair<String, GoodsDetailsState.VisibleAnalytics>>> =
        remember { mutableStateOf(listOf()) }
    // Kept apart from visibleItems because it is sent through its own GoodsFdVisible effect.
    var visibleFdItems: MutableState<List<Pair<String, GoodsDetailsState.VisibleAnalytics>>> =
        remember { mutableStateOf(listOf()) }
    // Written by the marker Box's positioning callback and read as the key of the LaunchedEffect
    // below.
    var isVisible: MutableState<Boolean> = remember { mutableStateOf(false) }

    // Restarts only when the flag changes value, not when the lists grow. Example: marker appears,
    // flag goes false to true, and both lists are sent with whatever was collected so far; items
    // appended afterwards wait until the flag goes false and then true again.
    LaunchedEffect(
        key1 = isVisible.value,
        block = {
            if (isVisible.value) {
                // Reads the lists' current values at launch time, so both effects carry the same
                // snapshot moment.
                effect(GoodsDetailsEffect.AlsoBuyGoods.GoodsVisible(visibleItems.value))
                effect(GoodsDetailsEffect.AlsoBuyGoods.GoodsFdVisible(visibleFdItems.value))
            }
        },
    )

    // Watches listState over state.items and hands visible batches to the two append callbacks.
    VisibleItemsAnalyticsLaunchedEffect(
        listState = listState,
        list = state.items,
        logEvent = {
            visibleItems.value = visibleItems.value + it
        },
        logFdEvent = {
            visibleFdItems.value = visibleFdItems.value + it
        },
    )
    // Resolved here in composition because stringResource cannot be called from the out-of-stock
    // click lambda, which runs outside composition.
    var outOfStockTitle: String = stringResource(R.string.lp_core_goods_android_similar_products)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = LocalAppDimens.current.largeSpacing),
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
        ) {
            // While loading, four empty slots are emitted; they draw nothing themselves, but they
            // still take part in the row's spacing.
            if (state.isLoading) {
                items(count = 4) {
                }
            } else {
                // The key joins index and goodsId, so a goodsId that appears twice still gets
                // distinct keys; inserting or reordering items shifts indexes and so changes the
                // keys of later cards.
                itemsIndexed(
                    items = state.items,
                    key = { index, item -> "${index}_${item.goodsId}" },
                ) { _, data ->
                    AlsoBuyItemCard(
                        data = data,
                        onEffect = effect,
                        painters = painters,
                        isAdult = isAdult,
                        deliveryType = deliveryType,
                        outOfStockTitle = outOfStockTitle,
                        config = brandConfig,
                        canShowCustomQtyOnboarding = canShowCustomQtyOnboarding,
                        pool = playerPool,
                    )
                }
            }
        }
        // Thin marker whose visibility triggers the visible-goods analytics.
        Box(
            modifier = Modifier
                .onGloballyPositioned { coordinates ->
                    isVisible.value = coordinates.boundsInWindow().height > 0f
                }
                .fillMaxWidth()
                .height(1.dp),
        )
    }
}

/**
 * Maps one preview card's listeners to screen effects; most listeners use the goodsId passed to
 * them, while some use data.goodsId from the card itself.
 */
@Composable
fun AlsoBuyItemCard(
    data: VerticalProductPreviewData,
    onEffect: (GoodsDetailsEffect) -> Unit,
    painters: MaxiVerticalProductPreviewPainters,
    isAdult: Boolean,
    deliveryType: DeliveryType,
    outOfStockTitle: String,
    config: GoodsBrandConfig,
    canShowCustomQtyOnboarding: Boolean,
    pool: PlayerPool,
) {
    // The adult listener turns isAdult true into an AddGoods request and false into a request
    // carrying Nothing; the similar-goods listener is left with an empty body, so that button
    // sends no effect.
    MiniVerticalPdpInCollectionsProductPreview(
        modifier = Modifier,
        data = data,
        painters = { painters },
        waresBatteryListeners = BatteryButtons.WaresBatteryListeners(
            onDecreaseClick = {
                onEffect(
                    GoodsDetailsEffect.StartAlsoBuyOperation(
                        data.goodsId,
                        GoodsOperationUtils.Operation.Decrease,
                    ),
                )
            },
            onIncreaseClick = {
                onEffect(
                    GoodsDetailsEffect.StartAlsoBuyOperation(
                        data.goodsId,
                        GoodsOperationUtils.Operation.Increase,
                    ),
                )
            },
            onAwaitingClick = {
                onEffect(
                    GoodsDetailsEffect.StartAlsoBuyOperation(
                        data.goodsId,
                        GoodsOperationUtils.Operation.AddToCart(),
                    ),
                )
            },
        ),
        outOfStockBatteryListeners =
        BatteryButtons.OutOfStockBatteryListeners {
            // The title was resolved by the caller, so this listener needs no access to resources.
            onEffect(
                GoodsDetailsEffect.ToOutOfStock(
                    data.goodsId,
                    outOfStockTitle,
                ),
            )
        },
        goToGoodsAlsoBuy = {
            onEffect(GoodsDetailsEffect.AlsoBuyGoods.GoToAlsoBuyGoods(it))
        },
        onFavoriteClick = {
            onEffect(GoodsDetailsEffect.ToggleFavorites.OnClick(it, AddRemoveSource.COMPLEMENT, null))
        },
        onFavoriteToggleAnimationEnded = { goodsId, isFavorite ->
            onEffect(
                GoodsDetailsEffect.ToggleFavorites.ToggleAnimationEnded(
                    goodsId = goodsId,
                    inFavorites = isFavorite,
                ),
            )
        },
        adultBatteryListeners = BatteryButtons.AdultBatteryListeners { goodsId, isAdult ->
            onEffect(
                GoodsDetailsEffect.AdultRequest(
                    if (isAdult) OperationBeforeAdultCheck.AddGoods(goodsId) else OperationBeforeAdultCheck.Nothing,
                ),
            )
        },
        goToAdultVerify = {
            onEffect(GoodsDetailsEffect.AdultRequest(OperationBeforeAdultCheck.OpenGoods(it)))
        },
        blockedForSaleBatteryListeners = BatteryButtons.BlockedForSaleBatteryListeners {
            // Combines the card's categoryId with the value the listener passes in.
            onEffect(GoodsDetailsEffect.BlockedForSaleInfo(data.categoryId, it))
        },
        isAdult = isAdult,
        deliveryType = deliveryType,
        hasCardOneLoyalty = config.hasCardOneLoyalty,
        onlyPickupBatteryListeners = BatteryButtons.OnlyPickupBatteryListeners { goodsId, isOnlyPickup ->
            onEffect(GoodsDetailsEffect.PickupOnly(goodsId, isOnlyPickup))
        },
        onlyDeliveryBatteryListeners = BatteryButtons.OnlyDeliveryBatteryListeners { goodsId, isOnlyDelivery ->
            onEffect(GoodsDetailsEffect.DeliveryOnly(goodsId, isOnlyDelivery))
        },
        similarsBatteryListeners = BatteryButtons.SimilarGoodsButtonListener {
        },
        goodDiscountShowRequest = { quantityDiscountLimit, goodsId ->
            onEffect(GoodsDetailsEffect.QuantityDiscount.AlsoBuySelectQuantityDiscount(goodsId = goodsId, index = quantityDiscountLimit))
        },
        fakeDoorListeners = BatteryButtons.FakeDoorBatteryListeners { goodsId ->
            onEffect(GoodsDetailsEffect.FakeDoorPressed(goodsId))
        },
        customQtyButtonListener = BatteryButtons.CustomQtyButtonListener { goodsId ->
            onEffect(GoodsDetailsEffect.CustomQtyAlsoBuyClick(goodsId))
        },
        onCustomQtyCardAddPositioned = { offset: Offset, size: IntSize, topText: String, bottomText: String ->
            if (canShowCustomQtyOnboarding) {
                // Sent only when canShowCustomQtyOnboarding is true; otherwise the card's position
                // report is dropped. The window offset (x, y) and pixel size (width, height) are
                // copied as they are into the onboarding params with the two texts.
                onEffect(
                    GoodsDetailsEffect.CustomQtyOnboardingShow(
                        param = CustomQtyOnboardingParams(
                            x = offset.x,
                            y = offset.y,
                            width = size.width,
                            height = size.height,
                            topText = topText,
                            bottomText = bottomText,
                        ),
                    ),
                )
            }
        },
        getPlayer = { id ->
            pool.getPlayer(id, "also_buy")
        },
        releasePlayer = {
            pool.releasePlayer(it)
        },
    )
}
