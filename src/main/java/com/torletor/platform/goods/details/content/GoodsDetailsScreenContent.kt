/*
 * Renders the product details screen from a view model. GoodsDetailsScreenContent turns the
 * model's state flow into view states and hands them to GoodsDetailsScreenRoot, which holds the
 * list, pager, image-overlay flag and video player pool and passes them to
 * GoodsDetailsSharedContent inside a shared-transition layout. Content stacks the app bar, the
 * error screen or the product list, and a modal bottom sheet. User actions are reported as
 * GoodsDetailsEffect values through one callback, apart from the image-overlay flag, which is kept
 * locally. One MutableTransitionState drives both the quantity-discount panel and its tap-to-close
 * overlays, and its target is set only from the view state.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.AnimateCustomTitleAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.platform.goods.common.content.StickyBottomButtons
import com.torletor.platform.goods.common.viewstates.GoodsErrorViewState
import com.torletor.platform.goods.details.GoodsDetailsViewModel
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.QuantityDiscountPromoViewState
import com.torletor.platform.goods.details.content.blocks.AddToCartOperationAdapter
import com.torletor.platform.goods.details.content.blocks.AdultRequestAdapter
import com.torletor.platform.goods.details.content.blocks.BlockedForSaleAdapter
import com.torletor.platform.goods.details.content.blocks.CustomQtyClickAdapter
import com.torletor.platform.goods.details.content.blocks.DecreaseOperationAdapter
import com.torletor.platform.goods.details.content.blocks.FakeDoorAdapter
import com.torletor.platform.goods.details.content.blocks.GoodsProductCallbacks
import com.torletor.platform.goods.details.content.blocks.IncreaseOperationAdapter
import com.torletor.platform.goods.details.content.blocks.LikeClickAdapter
import com.torletor.platform.goods.details.content.blocks.OutOfStockAdapter
import com.torletor.platform.goods.details.content.blocks.PickupOnlyAdapter
import com.torletor.platform.goods.details.content.blocks.QuantityDiscountAdapter
import com.torletor.platform.goods.details.content.blocks.ToggleAnimationAdapter
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.toggle.values.ExpSearchNewPdpQtyDiscount
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.torletor.uikit.components.productpreview.video.PlayerPool
import com.torletor.uikit.extensions.clickableWithoutIndication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.launch

/**
 * End colour of the horizontal gradient behind SubscriptionBanner. It is a public top-level value,
 * while the start colour is written inline there.
 */
val SUBSCRIPTION_BANNER_GRADIENT_END = Color(0xFF05DB18)

@Composable
internal fun GoodsDetailsScreenContent(model: GoodsDetailsViewModel) {
    // The bound reference is taken from the first model's interactor and remembered without keys,
    // so later recompositions keep sending effects to that same interactor.
    val effect: (GoodsDetailsEffect) -> Unit = remember { model.dependencies.interactor::effect }

    UIKitTheme(false) {
        val scope = rememberCoroutineScope()
        // The mapped flow is built once and runs in the composition's coroutine scope.
        // collectAsState is called below without an initial value, which Compose only offers for
        // StateFlow, so the map extension returns one.
        val state = remember { model.stateFlow.map(scope, model.stateToViewStateMapper) }
        // The same scope is handed down and later launches pager scrolls, bring-into-view requests
        // and bottom sheet work.
        GoodsDetailsScreenRoot(state = state.collectAsState().value, onEffect = effect, scope = scope)
    }
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
internal fun GoodsDetailsScreenRoot(
    state: GoodsDetailsViewState,
    onEffect: (GoodsDetailsEffect) -> Unit,
    scope: CoroutineScope
) {
    // Hoisted above AnimatedContent so the scroll position is kept when the content switches
    // between state kinds.
    val listState = rememberLazyListState()
    // Not remembered, so it is created again on each recomposition of this function.
    val painters = MaxiVerticalProductPreviewPainters.createDefault()
    // True while the image details overlay is open. The back handler, the previous/next image
    // guards and the tab bar effect all read it.
    val showOverlay: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Receives each current pager page from LaunchedEffects.
    val currentPagerIndex = remember { mutableIntStateOf(0) }
    // currentPagerIndex is read only as the initial page. The page count lambda is re-read, so it
    // follows the media count.
    val pagerState = rememberPagerState(currentPagerIndex.intValue) { state.goodsViewState.imagesViewState.mediaUrls.size }

    // Placed outside AnimatedContent, so lifecycle, back and pager observers are not restarted
    // when the content changes kind.
    LaunchedEffects(
        currentImagesPage = currentPagerIndex,
        pagerState = pagerState,
        imageDetailsOpenedState = showOverlay,
        effect = onEffect
    )

    val context = LocalContext.current
    // One pool per screen, remembered without keys. The DisposableEffect below releases it only
    // when the root leaves composition, not on each content switch.
    val playerPool = remember { PlayerPool(context) }

    DisposableEffect(Unit) {
        onDispose { playerPool.release() }
    }

    SharedTransitionLayout {
        // contentKey uses the runtime class, so only a change of class animates; a new state of
        // the same class updates the content in place. The content lambda ignores its target and
        // reads the outer state, so during a transition both sides draw the newest state. The
        // function returned by GoodsDetailsSharedContent is invoked with the
        // SharedTransitionLayout scope.
        AnimatedContent(
            targetState = state,
            contentKey = { it::class },
            label = "Root",
            modifier = Modifier
        ) { _ ->
            GoodsDetailsSharedContent(showOverlay, state, pagerState, onEffect, playerPool, listState, painters, scope)(
                this@SharedTransitionLayout
            )
        }
    }
}

@Composable
internal fun LaunchedEffects(
    currentImagesPage: MutableIntState,
    pagerState: PagerState,
    imageDetailsOpenedState: MutableState<Boolean>,
    effect: (GoodsDetailsEffect) -> Unit
) {
    // Every lifecycle change is forwarded first. On PAUSED, the visible-items analytics request
    // follows it, so the interactor sees the pause before the flush.
    LifecycleObserver { lifecycleState ->
        effect(GoodsDetailsEffect.OnLifecycleChanged(lifecycleState))
        if (lifecycleState == LifecycleState.PAUSED) {
            effect(GoodsDetailsEffect.SendVisibleItemsAnalytics)
        }
    }

    // The first back press while the image overlay is open only clears the local flag and sends
    // nothing. Back reaches the interactor only when the overlay is closed. Clearing the flag then
    // triggers the effect below, which shows the tab bar again.
    LifecycleFixedBackHandler {
        if (imageDetailsOpenedState.value) {
            imageDetailsOpenedState.value = false
        } else {
            effect(GoodsDetailsEffect.Back)
        }
    }

    // Keyed on the held value. This check runs when the effect enters composition and on every
    // change of its value.
    LaunchedEffect(imageDetailsOpenedState.value) {
        // This also runs on first composition with the flag false, so TabBar.Show is sent once
        // when the screen appears. Together with onImageClick sending Hide, the tab bar stays
        // hidden only while the overlay is open.
        if (!imageDetailsOpenedState.value) {
            effect(GoodsDetailsEffect.TabBar.Show)
        }
    }

    LaunchedEffect(pagerState.currentPage) {
        // Keyed on the current page, so this runs once per page change and copies the new page
        // number.
        currentImagesPage.intValue = pagerState.currentPage
    }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalSharedTransitionApi::class)
@Composable
internal fun Content(
    state: GoodsDetailsViewState,
    onEffect: (GoodsDetailsEffect) -> Unit,
    listState: LazyListState,
    pagerState: PagerState,
    painters: MaxiVerticalProductPreviewPainters,
    coroutineScope: CoroutineScope,
    playerPool: PlayerPool,
    showOverlay: MutableState<Boolean>,
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope
) {
    // Handed down to the list items as their focus requester.
    val itemFocusRequester: FocusRequester = remember { FocusRequester() }
    // Handed to the items together with quantityDiscScrollToBottom, which calls bringIntoView on
    // it.
    val quantityDiscIsScrolledToBottom = remember { BringIntoViewRequester() }
    // Records every value the modal sheet is allowed to move to, from confirmValueChange below.
    val bottomSheetState = remember { mutableStateOf(value = ModalBottomSheetValue.Hidden) }

    // confirmValueChange always returns true, so no sheet move is refused. Every move to Hidden
    // also sends TabBar.Show.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { value ->
            bottomSheetState.value = value
            if (value == ModalBottomSheetValue.Hidden) {
                onEffect(GoodsDetailsEffect.TabBar.Show)
            }

            true
        }
    )

    // Only currentState is saved, so a restore brings back the last fully reached visibility, not
    // a pending target. The same instance drives the top Overlay, the list Overlay and
    // QuantityDiscountLikeBottomSheet, so all three appear and fade together.
    val visibleState: MutableTransitionState<Boolean> = rememberSaveable(
        saver = Saver<MutableTransitionState<Boolean>, Boolean>(
            save = { it.currentState },
            restore = { MutableTransitionState(it) }
        )
    ) {
        MutableTransitionState(
            initialState = false
        )
    }

    Box(modifier = Modifier) {
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Box(modifier = Modifier) {
                HandleAppBar(state, onEffect)

                // A fixed 57 dp strip laid over the app bar while the quantity-discount panel is
                // visible. Tapping it closes the panel through an effect. It is tinted only in the
                // TEST_B experiment; otherwise it is transparent but still catches taps.
                Overlay(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(57.dp),
                    visibleState = visibleState,
                    showSpareProductOfferForQuantityDiscount = state.expSearchNewPdpQtyDiscount == ExpSearchNewPdpQtyDiscount.TEST_B,
                    onEffect = onEffect
                )
            }

            Box(modifier = Modifier
                .fillMaxSize()
                .testTag(tag = "GoodsDetailsItem"), contentAlignment = Alignment.TopStart) {
                // Both calls are made every time. HandleError draws nothing when the error state
                // is null, and HandleReadyContent returns at once when it is not, so only one of
                // them shows.
                HandleError(state.errorViewState, onEffect)

                // showBottomSheet receives the same visibleState used by the app bar Overlay
                // above.
                HandleReadyContent(
                    state = state,
                    onEffect = onEffect,
                    listState = listState,
                    pagerState = pagerState,
                    painters = painters,
                    scope = sharedTransitionScope,
                    animatedContentScope = animatedContentScope,
                    playerPool = playerPool,
                    itemFocusRequester = itemFocusRequester,
                    quantityDiscIsScrolledToBottom = quantityDiscIsScrolledToBottom,
                    showBottomSheet = visibleState,
                    quantityDiscScrollToBottom = {
                        coroutineScope.launch {
                            // bringIntoView suspends, so it runs in a launched coroutine rather
                            // than in the click handler.
                            quantityDiscIsScrolledToBottom.bringIntoView()
                        }
                    },
                    onImageClick = {
                        coroutineScope.launch {
                            // Opens the overlay and hides the tab bar. The overlay is closed only
                            // by the back handler in LaunchedEffects, whose flag change brings the
                            // tab bar back.
                            showOverlay.value = true
                            onEffect(GoodsDetailsEffect.TabBar.Hide)
                        }
                    },
                    onPreviousImageClick = {
                        coroutineScope.launch {
                            // Paging is ignored while the overlay is open, and page 0 has no
                            // previous page.
                            if (!showOverlay.value && pagerState.currentPage > 0) {
                                pagerState.animateScrollToPage(pagerState.currentPage - 1)
                            }
                        }
                    },
                    onNextImageClick = {
                        coroutineScope.launch {
                            // pageCount follows the media list size. On the last of 3 pages, 2 < 2
                            // is false, so nothing scrolls. With no media, pageCount - 1 is -1, so
                            // no scroll is ever started.
                            if (!showOverlay.value && pagerState.currentPage < pagerState.pageCount - 1) {
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                        }
                    },
                    imageDetailsOpenedState = showOverlay,
                )
            }
        }

        // Drawn after the column in the outer Box, so the sheet sits above the app bar and the
        // list.
        GoodsBottomSheetContent(
            state = state.bottomSheetViewState,
            effect = onEffect,
            scope = coroutineScope,
            sheetState = modalBottomSheetState
        )
    }
}

@Composable
internal fun HandleAppBar(
    state: GoodsDetailsViewState,
    onEffect: (GoodsDetailsEffect) -> Unit
) {
    val appBarViewState = state.appBarViewState
    // Can be null when no keyboard controller is provided; the safe call then skips hiding.
    val keyboard = LocalSoftwareKeyboardController.current
    // The back action hides the soft keyboard before sending Back, so the keyboard is closed
    // before the interactor handles navigation.
    AnimateCustomTitleAppBar(
        Modifier,
        false,
        title = appBarViewState.title,
        navigationAction = NavigationAction.Back(onBackClick = { keyboard?.hide(); onEffect(GoodsDetailsEffect.Back) }),
        actions = {
            ShareButton(appBarViewState.shareText, onEffect)
            FavoriteButton(appBarViewState.inFavorites, state.goodsId, onEffect)
        },
        backgroundColor = LocalAppColors.current.backgroundPrimary
    )
}

@Composable
internal fun HandleError(
    errorViewState: GoodsErrorViewState?,
    onEffect: (GoodsDetailsEffect) -> Unit
) {
    // Nothing is drawn when the error state is null. The reload button label comes from resources,
    // and isLoading comes from the error state.
    errorViewState?.let { error ->
        ErrorScreen(
            title = error.errorTitle,
            subtitle = error.errorSubtitle,
            onAction = ReloadLambda(onEffect),
            buttonText = stringResource(id = R.string.lp_goods_update),
            isLoading = error.isLoading
        )
    }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalSharedTransitionApi::class)
@Composable
internal fun HandleReadyContent(
    state: GoodsDetailsViewState,
    onEffect: (GoodsDetailsEffect) -> Unit,
    listState: LazyListState,
    pagerState: PagerState,
    painters: MaxiVerticalProductPreviewPainters,
    scope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
    playerPool: PlayerPool,
    itemFocusRequester: FocusRequester,
    quantityDiscIsScrolledToBottom: BringIntoViewRequester,
    showBottomSheet: MutableTransitionState<Boolean>,
    quantityDiscScrollToBottom: () -> Unit,
    onImageClick: () -> Unit,
    onPreviousImageClick: () -> Unit,
    onNextImageClick: () -> Unit,
    imageDetailsOpenedState: MutableState<Boolean>,
) {
    // The early return comes before every remember below. While an error is shown, initialFocused
    // and pressOffset leave composition and start fresh when the content returns.
    if (state.errorViewState != null) return

    val initialFocused: MutableState<Boolean> = remember { mutableStateOf(value = false) }
    val pressOffset: MutableState<Offset> = remember { mutableStateOf(value = Offset.Zero) }

    // Keyed on the requested value. Null leaves the target unchanged, and true or false sets it so
    // AnimatedVisibility animates. Overlay and panel taps only send effects, so the panel closes
    // once the view state turns false, and a value repeated after such a change is not applied
    // again.
    LaunchedEffect(state.showQuantityDiscountLikeBottomSheet) {
        state.showQuantityDiscountLikeBottomSheet?.let {
            showBottomSheet.targetState = it
        }
    }

    // Resolved here so OutOfStockAdapter gets a plain string.
    val anyProductName = stringResource(id = R.string.lp_core_goods_android_similar_products)

    // Remembered without keys, so every adapter keeps the first onEffect and the first resolved
    // anyProductName for as long as this content stays composed.
    val goodsProductCallbacks = remember {
        GoodsProductCallbacks(
            onLikeClick = LikeClickAdapter(onEffect),
            onDecreaseClick = DecreaseOperationAdapter(onEffect),
            onIncreaseClick = IncreaseOperationAdapter(onEffect),
            onAwaitingClick = AddToCartOperationAdapter(onEffect),
            onOutOfStockClick = OutOfStockAdapter(anyProductName, onEffect),
            onAnimationsEnded = ToggleAnimationAdapter(onEffect),
            adultRequestListener = AdultRequestAdapter(onEffect),
            blockedForSaleListener = BlockedForSaleAdapter(onEffect),
            onlyPickupListener = PickupOnlyAdapter(onEffect),
            onlyDeliveryListener = { goodsId: String, stock: Long -> onEffect(GoodsDetailsEffect.DeliveryOnly(goodsId, stock)) },
            onQuantityDiscountClick = QuantityDiscountAdapter(onEffect),
            fakeDoorListener = FakeDoorAdapter(onEffect),
            customQtyClickListener = CustomQtyClickAdapter(onEffect)
        )
    }

    // The two analytics effects are composed only while the flag is set. Clearing the flag removes
    // them and cancels their collectors.
    if (state.expSearchMoveComplementDown) {
        ScrolledToBottomLaunchedEffect(listState, onEffect)
        VisibleAlsoBuyItemsAnalyticsLaunchedEffect(
            listState = listState,
            list = state.goodsViewState.alsoBuyListingViewState.items,
            logEvent = { onEffect(GoodsDetailsEffect.AlsoBuyGoods.Listing.GoodsVisible(it)) },
            logFdEvent = { onEffect(GoodsDetailsEffect.AlsoBuyGoods.Listing.GoodsFdVisible(it)) }
        )
    }

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // User scrolling is turned off while loading; scrolling from code, such as bringIntoView,
        // is still possible.
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight()
                .background(
                    color = LocalAppColors.current.backgroundSecondary,
                    shape = RectangleShape
                ),
            state = listState,
            userScrollEnabled = !state.isLoading
        ) {
            this.GoodsDetailsContentItems(
                state = state,
                onEffect = onEffect,
                pagerState = pagerState,
                scope = scope,
                animatedContentScope = animatedContentScope,
                playerPool = playerPool,
                showBottomSheet = showBottomSheet,
                onImageClick = onImageClick,
                onPreviousImageClick = onPreviousImageClick,
                onNextImageClick = onNextImageClick,
                listState = listState,
                initialFocused = initialFocused,
                pressOffset = pressOffset,
                painters = painters,
                focusRequester = itemFocusRequester,
                quantityDiscIsScrolledToBottom = quantityDiscIsScrolledToBottom,
                quantityDiscScrollToBottom = quantityDiscScrollToBottom,
                goodsProductCallbacks = goodsProductCallbacks,
                imageDetailsOpenedState = imageDetailsOpenedState,
            )
        }

        // Drawn after the list so the full-size overlay covers it. StickyBottom comes after the
        // overlay, so the buttons and the panel stay above the dim layer and can still be tapped.
        Overlay(
            modifier = Modifier.fillMaxSize(),
            visibleState = showBottomSheet,
            showSpareProductOfferForQuantityDiscount = state.expSearchNewPdpQtyDiscount == ExpSearchNewPdpQtyDiscount.TEST_B,
            onEffect = onEffect
        )

        StickyBottom(state, showBottomSheet, onEffect)
    }
}

@Composable
private fun BoxScope.StickyBottom(
    state: GoodsDetailsViewState,
    showOverlay: MutableTransitionState<Boolean>,
    onEffect: (GoodsDetailsEffect) -> Unit
) {
    // Nothing is drawn at the bottom while loading, so the cart buttons appear only with ready
    // data.
    if (state.isLoading) return

    val goodsViewState = state.goodsViewState
    val stampsViewState = goodsViewState.stampsViewState
    val quantityDiscountPromoViewState = goodsViewState.quantityDiscountPromoViewState
    val anyProductName = stringResource(id = R.string.lp_core_goods_android_similar_products)
    val quantityDiscounts = quantityDiscountPromoViewState.quantityDiscountsPromo
    val subscriptionViewState = state.subscriptionViewState
    val cartState = goodsViewState.cartState

    // The decrease, increase and add buttons, and onExecute with the count entered, each send
    // StartCurrentGoodsOperationWithCheckStamps with the matching operation. The other callbacks
    // send effects keyed by state.goodsId, and the flags are read from the goods, stamps,
    // subscription and delivery view states.
    StickyBottomButtons(
        state = cartState,
        onClick = {
            onEffect(GoodsDetailsEffect.StartCurrentGoodsOperationWithCheckStamps(GoodsOperationUtils.Operation.Decrease))
        },
        onSecondButtonClick = {
            onEffect(GoodsDetailsEffect.StartCurrentGoodsOperationWithCheckStamps(GoodsOperationUtils.Operation.Increase))
        },
        onThirdButtonClick = {
            onEffect(GoodsDetailsEffect.StartCurrentGoodsOperationWithCheckStamps(GoodsOperationUtils.Operation.AddToCart()))
        },
        onFourthButtonClick = { onEffect(GoodsDetailsEffect.BlockedForSaleInfo(goodsViewState.categoryId, state.goodsId)) },
        onQtyButtonClick = { onEffect(GoodsDetailsEffect.AdultRequest(OperationBeforeAdultCheck.AddGoods(state.goodsId))) },
        onConfirmAgeButtonClick = { onEffect(GoodsDetailsEffect.ToOutOfStock(state.goodsId, anyProductName)) },
        onOnlyPfuButtonClick = { onEffect(GoodsDetailsEffect.PickupOnly(state.goodsId, goodsViewState.stock)) },
        onSimilarProductsClick = { onEffect(GoodsDetailsEffect.CustomQtyClick(state.goodsId)) },
        onExecute = { count ->
            onEffect(GoodsDetailsEffect.StartCurrentGoodsOperationWithCheckStamps(GoodsOperationUtils.Operation.SetValue(count)))
        },
        isWares = state.isOnlyPickup,
        setTabBarAdditionalViewTopVisible = { visible -> onEffect(GoodsDetailsEffect.TabBar.ChangeElevationVisibility(visible)) },
        isRestrictedInAlco = !state.isAdult && goodsViewState.isAdult,
        notEnoughStampsText = state.goodsId,
        showAgeRestrictionButton = !stampsViewState.isVisible && state.hasCardOneLoyalty,
        showCard1 = goodsViewState.isLoyaltyCardPrice,
        isAdult = goodsViewState.isPromoactionPrice || quantityDiscountPromoViewState.selectedIndex >= 0,
        isOnlyPickUp = stampsViewState.isVisible,
        showRestrictionCard = state.isFd,
        isPartner = state.isNewPriceDesignEnabled,
        showRestrictionCardStamp = subscriptionViewState.isSubscriptionPrice,
        showQtyButton = subscriptionViewState.isPriceDetailEnabled,
        isPurchaseOfAlcoholRestricted = state.deliveryType.isShop(),
        onPriceDetailClick = { onEffect(GoodsDetailsEffect.BottomSheet.Subscription) },
        onFakeDoorClick = { onEffect(GoodsDetailsEffect.FakeDoorPressed(state.goodsId)) },
        additionalContent = {
            QuantityDiscountLikeBottomSheet(
                goodsData = state.goodsViewState.quantityDiscountPromoViewState,
                showBottomSheet = showOverlay,
                isPriceStyled = state.isNewPriceDesignEnabled,
                onEffect = onEffect
            )
        },
        topContent = {
            SubscriptionBanner(state.subscriptionViewState.bannerText, onEffect)
        }
    )
}

@Composable
internal fun Overlay(
    modifier: Modifier,
    visibleState: MutableTransitionState<Boolean>,
    showSpareProductOfferForQuantityDiscount: Boolean,
    onEffect: (GoodsDetailsEffect) -> Unit
) {
    // visibleState drives this directly, so fade-in and fade-out, 400 ms each, follow its target.
    AnimatedVisibility(
        visibleState = visibleState,
        enter = fadeIn(animationSpec = tween(durationMillis = 400)),
        exit = fadeOut(animationSpec = tween(durationMillis = 400))
    ) {
        // Only the colour depends on the experiment; the clickable box is present in both cases.
        val color = if (showSpareProductOfferForQuantityDiscount) {
            LocalAppColors.current.translucent
        } else {
            LocalAppColors.current.transparent
        }
        Box(
            modifier = modifier
                .background(color = color, shape = RectangleShape)
                .clickableWithoutIndication {
                    // A tap only asks for the panel to be hidden. The visibility changes when the
                    // view state's request reaches HandleReadyContent.
                    onEffect(GoodsDetailsEffect.QuantityDiscountLikeBottomSheet.HideQuantityDiscountLikeBottomSheet)
                }
        )
    }
}

@Composable
internal fun QuantityDiscountLikeBottomSheet(
    goodsData: QuantityDiscountPromoViewState,
    showBottomSheet: MutableTransitionState<Boolean>,
    isPriceStyled: Boolean,
    onEffect: (GoodsDetailsEffect) -> Unit
) {
    // Fades and expands vertically on show, and fades and shrinks on hide, all parts lasting 400
    // ms, using the same transition state as the overlays.
    AnimatedVisibility(
        visibleState = showBottomSheet,
        enter = fadeIn(
            animationSpec = tween(durationMillis = 400)
        ) + expandVertically(
            animationSpec = tween(durationMillis = 400)
        ),
        exit = fadeOut(
            animationSpec = tween(durationMillis = 400)
        ) + shrinkVertically(
            animationSpec = tween(durationMillis = 400)
        )
    ) {
        // The content function is invoked with this AnimatedVisibilityScope. onClose gets the
        // chosen entry or null. With an entry, the order is: pressed analytics, then selection,
        // then hide. With null, only the hide is sent.
        QuantityDiscountLikeBottomSheetContent(
            onClose = { data ->
                if (data != null) {
                    // The price is built as number.fractional, so number 129 with fractional 90
                    // gives "129.90".
                    onEffect(
                        GoodsDetailsEffect.QuantityDiscountLikeBottomSheet.PressedQuantityDiscountLikeBottomSheet(
                            "${data.priceParts.number}.${data.priceParts.fractional}",
                            data.discount
                        )
                    )
                    // indexOf finds the entry by equality in the promo list. An entry not in the
                    // list gives -1.
                    onEffect(
                        GoodsDetailsEffect.QuantityDiscount.SelectQuantityDiscount(
                            goodsData.quantityDiscountsPromo.indexOf(data),
                            goodsData.goodsId
                        )
                    )
                }
                onEffect(GoodsDetailsEffect.QuantityDiscountLikeBottomSheet.HideQuantityDiscountLikeBottomSheet)
            },
            state = goodsData,
            isPriceStyled = isPriceStyled
        )(this)
    }
}

@Composable
@OptIn(ExperimentalFoundationApi::class)
internal fun ScrolledToBottomLaunchedEffect(
    goodsLazyListState: LazyListState,
    effect: (GoodsDetailsEffect) -> Unit
) {
    // Keyed on Unit, so the collector keeps the list state it received first and runs until this
    // effect leaves composition.
    LaunchedEffect(Unit) {
        snapshotFlow {
            val layoutInfo = goodsLazyListState.layoutInfo
            // True when the last visible item is the final one. With 20 items, a visible index of
            // 19 gives true. With no items, null is compared with -1 and gives false.
            layoutInfo.visibleItemsInfo.lastOrNull()?.index == layoutInfo.totalItemsCount - 1
        }.collect { scrolledToBottom ->
            if (scrolledToBottom) {
                effect(GoodsDetailsEffect.AlsoBuyGoods.Listing.ScrolledToBottom)
            }
        }
    }
}

@Composable
@OptIn(ExperimentalLayoutApi::class, ExperimentalFoundationApi::class)
internal fun FavoriteButton(
    isFavorite: Boolean,
    productId: String,
    onEffect: (GoodsDetailsEffect) -> Unit
) {
    // The filled icon marks an item already in favourites.
    val idResHeart = if (isFavorite) {
        R.drawable.lp_core_uikit_ic_add_to_list_fill_24
    } else {
        R.drawable.lp_core_uikit_ic_add_to_list_24
    }

    // The label names the action a tap will perform, remove or add, not the current state.
    val idA11yHeart = if (isFavorite) {
        R.string.lp_core_uikit_a11y_remove_from_favorites
    } else {
        R.string.lp_core_uikit_a11y_add_to_favorites
    }
    val description = stringResource(id = idA11yHeart)
    val painter = painterResource(id = idResHeart)
    val drawableColor = LocalAppColors.current.mainPrimary

    Icon(
        modifier = Modifier
            .padding(
                start = LocalAppDimens.current.iconPadding,
                top = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing,
                bottom = LocalAppDimens.current.largeSpacing
            )
            .semantics {
                // The label is set through semantics, and the Icon's own description is null, so
                // the button is announced with this one label.
                contentDescription = description
            }
            .clickableWithoutIndication {
                // Always reports the product page as source, with a fixed screen name, together
                // with the product id.
                onEffect(GoodsDetailsEffect.ToggleFavorites.OnClick(productId, AddRemoveSource.PRODUCT_PAGE, "GoodsDetailsFragment"))
            }
            .testTag("AppBarFavoriteButton"),
        painter = painter,
        contentDescription = null,
        tint = drawableColor
    )
}

@Composable
@OptIn(ExperimentalLayoutApi::class, ExperimentalFoundationApi::class)
internal fun ShareButton(
    link: String,
    onEffect: (GoodsDetailsEffect) -> Unit
) {
    val context = LocalContext.current
    val description = stringResource(id = R.string.lp_core_uikit_a11y_share_button)
    val idRes = R.drawable.ic_share_24
    val painter = painterResource(id = idRes)
    val drawableColor = LocalAppColors.current.mainPrimary

    Icon(
        modifier = Modifier
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                top = LocalAppDimens.current.largeSpacing,
                end = 6.dp,
                bottom = LocalAppDimens.current.largeSpacing
            )
            .clickableWithoutIndication {
                // A new ShareAction is built for each click from the current context and link,
                // then invoked.
                ShareAction(onEffect, context, link).invoke()
            }
            .testTag(tag = "ShareButton"),
        painter = painter,
        contentDescription = description,
        tint = drawableColor
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun SubscriptionBanner(
    subscriptionText: String,
    onEffect: (GoodsDetailsEffect) -> Unit
) {
    // A two-stop gradient drawn left to right across the banner.
    val colors = listOf(Color(0xFF029154), SUBSCRIPTION_BANNER_GRADIENT_END)
    val brush = Brush.horizontalGradient(colors = colors)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(32.dp)
            .background(brush = brush)
            .clickableWithoutIndication {
                // The banner's tap action is built and invoked on every click.
                OpenSubscriptionBanner(onEffect).invoke()
            },
        contentAlignment = Alignment.TopStart
    ) {
        Texts.FootnoteBold(
            text = subscriptionText,
            color = LocalAppColors.current.textDisable,
            modifier = Modifier
                .padding(start = LocalAppDimens.current.largeSpacing)
                .align(alignment = Alignment.CenterStart)
        )

        // A decorative arrow with no description; the banner text carries the meaning.
        Image(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_arrow_right_bg_primary_green_16),
            contentDescription = null,
            modifier = Modifier
                .padding(all = LocalAppDimens.current.smallSpacing)
                .align(alignment = Alignment.TopEnd)
                .size(size = 24.dp)
        )
    }
}

/**
 * Если состояние списка или [list] изменились, эффект перезапускается.
 * */
@OptIn(FlowPreview::class)
@Composable
internal fun VisibleAlsoBuyItemsAnalyticsLaunchedEffect(
    listState: LazyListState,
    list: List<VerticalProductPreviewData>,
    logEvent: (logItems: List<Pair<String, GoodsDetailsState.VisibleAnalytics>>) -> Unit,
    logFdEvent: (logItems: List<Pair<String, GoodsDetailsState.VisibleAnalytics>>) -> Unit
) {
    // Restarts whenever the list state or the list changes by equality. The restart clears the
    // locals below, so goods already in view can be logged again.
    LaunchedEffect(listState, list) {
        // Holds only the goods visible at the last handled layout, not every good ever logged. A
        // good that scrolls out and back is logged again.
        var sentGoodsIds = emptyList<String>()
        var firstVisibleIndex: Int? = null
        var lastVisibleIndex: Int? = null

        snapshotFlow { listState.layoutInfo.visibleItemsInfo }
            .collect { visibleItems ->
                val first = visibleItems.firstOrNull()?.index
                val last = visibleItems.lastOrNull()?.index
                // Layout changes that keep the same first and last indices, such as a small scroll
                // within the same items, are skipped.
                if (first == firstVisibleIndex && last == lastVisibleIndex) return@collect
                firstVisibleIndex = first
                lastVisibleIndex = last

                // Each visible lazy item's index is looked up directly in list, and indices past
                // its end are dropped. With items 3 to 5 visible and a list of 5, only entries 3
                // and 4 are kept.
                val visibleProducts = visibleItems.mapNotNull { list.getOrNull(it.index) }
                visibleProducts
                    .filterNot { it.goodsId in sentGoodsIds }
                    .forEach { logItem(it, logFdEvent, logEvent) }
                // Replaced rather than added to, so the next pass skips only what was visible this
                // time.
                sentGoodsIds = visibleProducts.map { it.goodsId }
            }
    }
}

internal fun logItem(
    productItem: VerticalProductPreviewData,
    logFdEvent: (List<Pair<String, GoodsDetailsState.VisibleAnalytics>>) -> Unit,
    logEvent: (List<Pair<String, GoodsDetailsState.VisibleAnalytics>>) -> Unit
) {
    // Only Url image data gives a URL. Video and other kinds give null, which counts as no photo
    // below.
    val imageUrl = (productItem.imageData as? VerticalProductPreviewData.ImageData.Url)?.url
    val item = Pair(
        first = productItem.goodsId,
        second = GoodsDetailsState.VisibleAnalytics(
            noPhoto = imageUrl.isNullOrBlank() || imageUrl.endsWith("no_photo.png"),
            modelType = productItem.modelType ?: "_",
            isBlockedForSale = productItem.isBlockedForSale,
            isFavorite = productItem.likeData.isLiked,
            isOnlyPickup = productItem.isOnlyPickup,
            isPromo = productItem.isPromoactionPrice,
            isPinned = productItem.isPinned,
            isPurchased = productItem.boughtEarlier,
            isPersonalPrice = productItem.isPersonalPrice,
            hasVideo = productItem.imageData is VerticalProductPreviewData.ImageData.VideoUrl,
            isQuantityDiscount = productItem.isQuantityDiscount,
            isQuantityDiscountShown = productItem.quantityDiscount.isNotEmpty(),
            itemPrice = productItem.cost?.toString() ?: "_",
            itemFullPrice = productItem.price?.toString() ?: "_"
        )
    )

    // Each call sends a one-item list, routed to the fd logger or the regular logger by the good's
    // isFd flag.
    if (productItem.isFd) {
        logFdEvent(listOf(item))
    } else {
        logEvent(listOf(item))
    }
}
