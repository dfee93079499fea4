/*
 * Builds the cart-finish screen's scrollable content in Jetpack Compose. ScrollableBlock is the
 * entry point: it packs its callbacks into CartFinishLoadedData, sets up an embedded CMS host
 * (query, screen context, visibility and decoration policy, and callback channels), and retries a
 * failed CMS load after the screen resumes. It then picks one of three layouts: the empty cart,
 * the experimental layout, or LoadedCartBlock. LoadedCartBlock keeps the header animation state
 * and passes it to LoadedCartContent, which fills one LazyColumn with limits, tabs, showcase,
 * goods, notices and promo, with CMS items last. CMS host state comes in only through the channel
 * callbacks and is stored in remembered state, which the widget decorator and the cmsItems lambda
 * read when they run.
 */
package com.torletor.platform.cart.finish.content

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.common.viewstate.CartFinishLoadedData
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.CartShowcaseViewState
import com.torletor.platform.cart.finish.CartViewState
import com.torletor.platform.cart.finish.LimitViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.android.CmsConstructorViewport
import com.torletor.platform.cms.constructor.core.models.page.CmsPageQuery
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.host.CmsConstructorHostLoadState
import com.torletor.platform.cms.constructor.host.CmsConstructorHostState
import com.torletor.platform.cms.constructor.host.CmsHostChannels
import com.torletor.platform.cms.constructor.host.CmsHostEmbeddingActions
import com.torletor.platform.cms.constructor.host.CmsHostPresentationPolicy
import com.torletor.platform.cms.constructor.host.CmsWidgetVisibilityPolicy
import com.torletor.platform.cms.constructor.host.includes
import com.torletor.platform.cms.constructor.host.rememberCmsHostItems
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.extensions.toSparseArray
import com.torletor.uikit.components.productpreview.horizontal.HorizontalProductPreviewData

@Composable
fun AvailableDiscountsLaunchedEffect(
    scrollableBlockState: CartFinishLoadedData,
    effectSender: (CartFinishEffect) -> Unit
) {
    // Keyed on the list state so collection restarts if a new state object is passed.
    LaunchedEffect(scrollableBlockState.listState) {
        // snapshotFlow reruns the check whenever snapshot state it reads changes and emits only
        // when the result differs from the last one; each emission goes to a collector built
        // around effectSender.
        snapshotFlow(AvailableDiscountsVisibleCheck(scrollableBlockState))
            .collect(AvailableDiscountsCollector(effectSender))
    }
}

@Composable
fun CartShowcaseHeaderBlock(state: CartShowcaseViewState) {
    // When the showcase is hidden, nothing is composed, so the header takes no space in the list.
    if (state.isVisible) {
        Row(
            modifier = Modifier.padding(
                horizontal = LocalAppDimens.current.largeSpacing,
                vertical = 12.dp
            )
        ) {
            Texts.Headline(
                text = stringResource(R.string.lp_cart_cart_showcase_goods_header),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f)
            )
        }
    }
}

@Composable
fun CartShowcaseRowBlock(
    state: CartShowcaseViewState,
    onItemClick: (String) -> Unit,
    effectSender: (CartFinishEffect) -> Unit
) {
    if (state.isVisible) {
        // Keyed on Unit, the effect fires once each time the visible branch enters composition; if
        // isVisible goes false and then true again, the effect fires a second time.
        LaunchedEffect(Unit) {
            effectSender(CartFinishEffect.Cart.CartShowcaseIsShowing)
        }
        val appDimens = LocalAppDimens.current
        LazyRow(
            contentPadding = PaddingValues(horizontal = appDimens.largeSpacing),
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing)
        ) {
            // CartShowcaseItemContent returns a function that is called with this item scope and
            // the index, so each showcase entry is built lazily by position.
            items(state.cartShowcase.size) { index ->
                CartShowcaseItemContent(state.cartShowcase, effectSender, onItemClick)(this, index)
            }
        }
    }
}

@Composable
fun LoadedCartBlock(
    state: CartFinishViewState,
    cartViewState: CartViewState,
    effectSender: (CartFinishEffect) -> Unit,
    scrollableBlockState: CartFinishLoadedData,
    cmsItems: LazyListScope.() -> Unit
) {
    val context = LocalContext.current
    // The animatables and the colour are remembered here, above the viewport, so their values
    // survive recomposition of the content that receives them.
    val headerAlpha = remember { Animatable(0f) }
    val headerOffset = remember { Animatable(0f) }
    val headerColor = remember { mutableStateOf(Color.Unspecified) }
    CmsConstructorViewport(modifier = Modifier.fillMaxWidth()) {
        LoadedCartContent(
            context = context,
            headerAlpha = headerAlpha,
            headerOffset = headerOffset,
            headerColor = headerColor,
            scrollableBlockState = scrollableBlockState,
            state = state,
            cartViewState = cartViewState,
            effectSender = effectSender,
            cmsItems = cmsItems
        )
    }
}

@Composable
fun ScrollableBlock(
    state: CartFinishViewState,
    backgroundColor: State<Color>,
    onSearchChange: (String) -> Unit,
    onSearchSubmit: (String) -> Unit,
    effectSender: (CartFinishEffect) -> Unit,
    onboardingStateProducers: MutableState<OnboardEditingCartFinishComposeState?>,
    cornerRadius: CornerRadius,
    onGoingToGeneralOrderByDeliveryCalculator: () -> Unit,
    listState: LazyListState,
    isDeliveryCalculatorBannerShown: Boolean
) {
    // Not remembered, so this is rebuilt on every composition; onSearchChange becomes
    // navigateToGoods and onSearchSubmit becomes navigateToCartShowcase.
    val loadedData = CartFinishLoadedData(
        loadingColor = backgroundColor,
        navigateToGoods = onSearchChange,
        navigateToCartShowcase = onSearchSubmit,
        listState = listState,
        onBoardEditingLimitComposeState = onboardingStateProducers,
        cornerRadius = cornerRadius,
        isEmptyCardShowing = state.cartViewState.isEmptyCartShowing
    )
    // Example: a non-empty cart with the experiment on gives true and shows every CMS widget; an
    // empty cart, or the experiment off, gives false and keeps only the cart recommendations list.
    val isCmsLazyReplacementEnabled =
        !state.cartViewState.isEmptyCartShowing &&
            state.expCartBackgroundElements
    // Keyed on the flag, so the policy object changes only when the flag flips, which in turn
    // rebuilds the presentation policy and channels that are keyed on it.
    val visibilityPolicy = remember(isCmsLazyReplacementEnabled) {
        if (isCmsLazyReplacementEnabled) {
            CmsWidgetVisibilityPolicy.ShowAll
        } else {
            CmsWidgetVisibilityPolicy.OnlyTypes(
                setOf(WidgetType.CART_RECOMMENDATIONS_LIST)
            )
        }
    }
    val isOrderEdit = state.cartViewState.isOrderEdit
    // These three vars are written only by the host channel callbacks below; each write triggers
    // recomposition of the readers.
    var isCmsLoadingFlag by remember { mutableStateOf(false) }
    var cmsStateFlow by remember { mutableStateOf<CmsConstructorHostState?>(null) }
    var cmsHostActions by remember { mutableStateOf<CmsHostEmbeddingActions?>(null) }
    val appColors = LocalAppColors.current
    val backgroundPrimary = appColors.backgroundPrimary
    val appDimens = LocalAppDimens.current
    val largeSpacing = appDimens.largeSpacing
    // Gap between CMS sections, for example 16.dp when smallSpacing is 8.dp.
    val cmsSectionGap = appDimens.smallSpacing * 2
    val roundedCorners = appDimens.roundedCorners
    val sectionShape = RoundedCornerShape(20.dp)
    // Produces a decorator where section 0 gets no top padding and every other index gets
    // cmsSectionGap; all sections are inset by largeSpacing and painted backgroundPrimary in a
    // 20.dp rounded shape.
    val sectionModifier = remember(
        backgroundPrimary, largeSpacing, cmsSectionGap, sectionShape
    ) {
        { modifier: Modifier, sectionIndex: Int ->
            modifier
                .padding(horizontal = largeSpacing)
                .padding(top = if (sectionIndex == 0) 0.dp else cmsSectionGap)
                .background(backgroundPrimary, sectionShape)
        }
    }
    // Remembered without keys, so the same query instance is kept for the life of this
    // composition.
    val cmsQuery = remember { CmsPageQuery(typeId = 3) }
    // Rebuilt when isOrderEdit changes, so the CMS page sees the current order-edit flag in its
    // params.
    val cmsContext = remember(isOrderEdit) {
        CmsScreenContext(
            screenType = CmsScreenType.CART,
            params = mapOf("isOrderEdit" to isOrderEdit)
        )
    }
    val cmsHostPresentationPolicy = remember(sectionModifier, visibilityPolicy) {
        CmsHostPresentationPolicy(
            visibilityPolicy = visibilityPolicy,
            decorateWidget = { descriptor, _ ->
                val sections = cmsStateFlow?.structureEntry?.structure?.descriptors.orEmpty()
                    .filter { visibilityPolicy.includes(it.type) }
                sectionModifier(Modifier, sections.indexOf(descriptor))
            }
        )
    }
    val cmsHostChannels = remember(visibilityPolicy) {
        CmsHostChannels(
            onHostState = { pageState ->
                isCmsLoadingFlag = pageState.isLoading
                cmsStateFlow = pageState
            },
            onHostActions = { actions ->
                cmsHostActions = actions
            }
        )
    }
    // The result is a LazyListScope builder, which is invoked later inside cmsItems.
    val cmsHostItems = rememberCmsHostItems(
        query = cmsQuery,
        context = cmsContext,
        policy = cmsHostPresentationPolicy,
        channels = cmsHostChannels
    )
    var lastCmsReloadVersion by remember { mutableIntStateOf(0) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Each return to the screen bumps the version so failed sections are retried.
    DisposableEffect(lifecycleOwner) {
        // The first ON_RESUME also counts, moving the version from 0 to 1.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                lastCmsReloadVersion++
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose, and re-registering when lifecycleOwner changes, keeps
        // exactly one observer for the current owner.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    var handledCmsReloadVersion by remember { mutableStateOf(0) }
    // Trace: both versions start at 0, so nothing happens. A resume makes the version 1; once a
    // host state exists, 1 differs from 0, handled becomes 1 and retry runs only if the state is
    // Error. Later state updates at version 1 return early, so there is at most one retry per
    // resume.
    LaunchedEffect(lastCmsReloadVersion, cmsStateFlow) {
        // No state has arrived yet; the effect reruns when cmsStateFlow is set.
        val currentState = cmsStateFlow ?: return@LaunchedEffect
        if (lastCmsReloadVersion == handledCmsReloadVersion) return@LaunchedEffect
        handledCmsReloadVersion = lastCmsReloadVersion
        if (currentState.loadState == CmsConstructorHostLoadState.Error) cmsHostActions?.retry()
    }
    // isCmsLoadingFlag is read when the lambda runs, not when it is created, so CMS items are left
    // out of the list while the host reports loading.
    val cmsItems: LazyListScope.() -> Unit = remember(cmsHostItems) {
        {
            if (!isCmsLoadingFlag) cmsHostItems()
        }
    }
    when {
        // Order matters: the empty cart wins over the experiment flag, and LoadedCartBlock is the
        // fallback.
        state.cartViewState.isEmptyCartShowing -> loadedData.EmptyCartBlock(cmsItems)

        state.expCartBackgroundElements -> ExpLoadedCartBlock(
            viewState = state,
            cartViewState = state.cartViewState,
            effect = effectSender,
            params = loadedData,
            onLastEntityRendered = onGoingToGeneralOrderByDeliveryCalculator,
            isFirstViewStateReceived = isDeliveryCalculatorBannerShown,
            lazyColumnScope = cmsItems
        )

        else -> LoadedCartBlock(
            state = state,
            cartViewState = state.cartViewState,
            effectSender = effectSender,
            scrollableBlockState = loadedData,
            cmsItems = cmsItems
        )
    }
}

/**
 * Adds two list items, a spacer and the rows, when there are rows, and nothing at all when rows is
 * empty.
 */
fun LazyListScope.limitsBlock(
    limitViewState: LimitViewState,
    context: Context,
    onboardingState: MutableState<OnboardEditingCartFinishComposeState?>,
    cornerRadius: CornerRadius
) {
    val rows = limitViewState.rows
    if (rows.isNotEmpty()) {
        item { LimitsHeaderBlock() }
    }
    if (rows.isNotEmpty()) {
        item {
            LimitsRowsBlock(
                cornerRadius = cornerRadius,
                onboardingState = onboardingState,
                rows = rows,
                context = context
            )
        }
    }
}

@Composable
private fun LimitsHeaderBlock() {
    // The header is only vertical spacing of mediumSpacing height.
    Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
}

@Composable
private fun LimitsRowsBlock(
    cornerRadius: CornerRadius,
    onboardingState: MutableState<OnboardEditingCartFinishComposeState?>,
    rows: List<LimitViewState.Row>,
    context: Context
) {
    // On every layout position change, this publishes the block's bounds relative to the root
    // (clipped) into onboardingState, tagged LIMIT_BLOCK, so the onboarding overlay can point at
    // it.
    Column(
        modifier = Modifier.onGloballyPositioned { coordinates ->
            onboardingState.value = OnboardEditingCartFinishComposeState(
                coordinates.findRootCoordinates().localBoundingBoxOf(coordinates, true).toSparseArray(),
                cornerRadius,
                CartFinishViewState.EditingOnboardViewState.Position.LIMIT_BLOCK,
                0f
            )
        }
    ) {
        // A Loading row shows a loader at the end; a WithText row shows its annotated value.
        rows.forEach { row ->
            Cells.Cell(
                CellBodyParameters(
                    CellBodyStart.Empty,
                    CellBodyCenter.Title(row.title),
                    when (row) {
                        is LimitViewState.Row.Loading -> CellBodyEnd.Loader
                        is LimitViewState.Row.WithText -> CellBodyEnd.AnnotatedText(row.value)
                    },
                    false
                ),
                Modifier.testTag(
                    when (row.title) {
                        // Tags are chosen by comparing the row title with the localized strings,
                        // so a title that matches none of the three gets an empty tag.
                        context.getString(R.string.lp_cart_allowable_add_goods) -> "Count"
                        context.getString(R.string.lp_cart_allowable_weight) -> "Weight"
                        context.getString(R.string.lp_cart_before_the_start_of_order) -> "Assembly"
                        else -> ""
                    }
                )
            )
        }
    }
}

@Composable
private fun LoadedCartContent(
    context: Context,
    headerAlpha: Animatable<Float, AnimationVector1D>,
    headerOffset: Animatable<Float, AnimationVector1D>,
    headerColor: MutableState<Color>,
    scrollableBlockState: CartFinishLoadedData,
    state: CartFinishViewState,
    cartViewState: CartViewState,
    effectSender: (CartFinishEffect) -> Unit,
    cmsItems: LazyListScope.() -> Unit
) {
    // Started before the list so discount visibility is tracked on the same listState the
    // LazyColumn below uses.
    AvailableDiscountsLaunchedEffect(scrollableBlockState, effectSender)
    LazyColumn(
        state = scrollableBlockState.listState,
        modifier = Modifier.fillMaxWidth()
    ) {
        limitsBlock(
            state.limitViewState,
            context,
            scrollableBlockState.onBoardEditingLimitComposeState,
            scrollableBlockState.cornerRadius
        )
        // With the experiment on but missionsViewState null, this item still falls back to
        // DeliveryTabFinish, even if the address tab is not marked visible.
        if (cartViewState.tabSelectedAddress.isVisible || state.expCartSwitchReceivingMethod) {
            item(key = "CART_COMMENT_BLOCK_KEY") {
                val missionsViewState = state.missionsViewState
                if (state.expCartSwitchReceivingMethod && missionsViewState != null) {
                    CartMissionsTabsNew(effectSender, state, missionsViewState)
                } else {
                    DeliveryTabFinish(effectSender, cartViewState.tabSelectedAddress)
                }
            }
        }
        // Null means no item is added; otherwise a single item holds the chosen area.
        val nonClickArea = state.nonClickArea()
        if (nonClickArea != null) {
            item {
                nonClickArea()
                // Spacing after the non-click area is added only when the limits block is visible.
                if (state.isVisibleLimitsBlock) {
                    Spacer(modifier = Modifier.padding(LocalAppDimens.current.smallSpacing))
                }
            }
        }
        item(key = "CART_SHOWCASE_TITLE") { CartShowcaseHeaderBlock(state.cartShowcaseViewState) }
        item(key = "CART_SHOWCASE") {
            CartShowcaseRowBlock(state.cartShowcaseViewState, scrollableBlockState.navigateToCartShowcase, effectSender)
        }
        // Placeholder state: one title skeleton and three preview skeletons, all tinted with
        // loadingColor.
        if (cartViewState.isCarcassShown) {
            item(content = titleCarcassItem(scrollableBlockState.loadingColor))
            items(count = 3, itemContent = previewCarcassItem(scrollableBlockState.loadingColor))
        }
        // Out-of-stock rows have no keys, so they are identified by position.
        items(cartViewState.outOfStockGoods) { goods ->
            LoadedCartRow(goods, scrollableBlockState, state, cartViewState, effectSender)
        }
        // The summary header appears only when there is at least one in-stock item; its click
        // sends OnDetailsClick.
        if (cartViewState.inStockGoods.isNotEmpty()) {
            item {
                CartBlockHeaderRow(
                    text = cartViewState.inStockTotalGoodsText(),
                    isClickable = cartViewState.hasDetailsButton,
                    onClick = { effectSender(CartFinishEffect.CheckoutEffect.OnDetailsClick) }
                )
            }
        }
        if (cartViewState.isVisibleWarningToTakePassport) {
            item(content = scrollableBlockLambda1)
        }
        // goodsId serves as the item key and must be unique among the keyed items, since
        // LazyColumn rejects duplicate keys.
        items(cartViewState.inStockGoods, key = { it.goodsId }) { goods ->
            LoadedCartRow(goods, scrollableBlockState, state, cartViewState, effectSender)
        }
        if (cartViewState.isVisibleOrderRegulatoryNotice) {
            item(content = scrollableBlockLambda2)
        }
        if (state.privilegesViewState.isShown) {
            item { CartPrivilegesBlock(state.privilegesViewState) }
        }
        if (cartViewState.isCommentShown) {
            item {
                CartCommentBlock(state.commentViewState) { effectSender(CartFinishEffect.BottomSheet.ShowComment) }
            }
        }
        item(key = "CART_PROMOBLOCK_KEY") {
            // The highlighted entry replaces PromoBlock only while promo is visible and the variant is
            // not NONE; its button opens the promo sheet as PromoBlock's does.
            val highlightPromocodeVariant = state.highlightPromocodeVariant
            if (state.isPromoVisible && highlightPromocodeVariant != CartFinishViewState.HighlightPromocodeVariant.NONE) {
                // On click, three effects are sent in order: sheet state true, the coupon
                // analytics event, then ShowPromo with null.
                HighlightPromoEntry(
                    variant = highlightPromocodeVariant,
                    withDecor = state.highlightPromocodeShowMascot,
                    onClick = {
                        effectSender(CartFinishEffect.BottomSheet.State(true))
                        effectSender(CartFinishEffect.Analytics.CouponPressed)
                        effectSender(CartFinishEffect.BottomSheet.ShowPromo(null))
                    },
                )
            } else {
                PromoBlock(
                    isVisible = state.isPromoVisible,
                    state = state.promoAndPointsViewState.promoViewState,
                    loadingState = state.promoLoadingState,
                    isEnabled = state.promoAndPointsViewState.isEnabled,
                    isMoreDetailsVisible = state.isShowMorePromo,
                    onEffect = effectSender
                )
            }
        }
        // CMS sections always come last, after the promo item, and add nothing while the host is
        // loading.
        cmsItems()
    }
}

/**
 * Checked in priority order: when several flags are true, only the first match is shown. Example:
 * shop prices and no pickup both true gives ShopPricesNonClickArea.
 */
internal fun CartFinishViewState.nonClickArea(): (@Composable () -> Unit)? = when {
    isShopPricesNonClickAreaVisible -> { { ShopPricesNonClickArea(Modifier) } }
    isMissionUnavailableNonClickAreaVisible -> { { MissionUnavailableNonClickArea() } }
    isNonClickAreaNoPickupVisible -> { { NonClickAreaShop() } }
    else -> null
}

@Composable
internal fun LoadedCartRow(
    goods: HorizontalProductPreviewData,
    scrollableBlockState: CartFinishLoadedData,
    state: CartFinishViewState,
    cartViewState: CartViewState,
    effectSender: (CartFinishEffect) -> Unit
) {
    // isSelected is false only for the row whose goodsId equals currentDismissItemId; every row is
    // animated.
    CartRow(
        goods = goods,
        onGoodsIdClick = scrollableBlockState.navigateToGoods,
        effect = effectSender,
        canNotDeleteGoodsId = cartViewState.canNotDeleteGoodsId,
        isSelected = cartViewState.currentDismissItemId != goods.goodsId,
        isExpCart = state.expCartBackgroundElements,
        isAnimated = true
    )
}
