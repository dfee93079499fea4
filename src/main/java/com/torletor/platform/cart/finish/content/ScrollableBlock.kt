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
import com.torletor.platform.cms.constructor.host.CmsHostChannels
import com.torletor.platform.cms.constructor.host.CmsHostPresentationPolicy
import com.torletor.platform.cms.constructor.host.CmsWidgetVisibilityPolicy
import com.torletor.platform.cms.constructor.host.rememberCmsHostItems
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun AvailableDiscountsLaunchedEffect(
    scrollableBlockState: CartFinishLoadedData,
    effectSender: (CartFinishEffect) -> Unit
) {
    // Keyed on the list state so collection restarts if a new state object is passed.
    // distinctUntilChanged sends the effect only when scrolling starts or stops, not on every
    // frame.
    LaunchedEffect(scrollableBlockState.listState) {
        snapshotFlow { scrollableBlockState.listState.isScrollInProgress }
            .distinctUntilChanged()
            .collect { isScrollInProgress ->
                effectSender(CartFinishEffect.Cart.AvailableDiscountsScrollChanged(isScrollInProgress))
            }
    }
}

@Composable
fun CartShowcaseHeaderBlock(state: CartShowcaseViewState) {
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
        // Fires once each time the row enters composition as visible. If it hides and shows again,
        // the effect is sent again.
        LaunchedEffect(Unit) {
            effectSender(CartFinishEffect.Cart.CartShowcaseIsShowing)
        }
        val appDimens = LocalAppDimens.current
        LazyRow(
            contentPadding = PaddingValues(horizontal = appDimens.largeSpacing),
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing)
        ) {
            items(state.products) { product ->
                CartShowcaseProductItem(
                    product = product,
                    effectSender = effectSender,
                    onItemClick = onItemClick
                )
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
    // Remembered so the header animation values survive recomposition. Both start at 0f.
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
    onboardingStateProducers: MutableState<OnboardEditingCartFinishComposeState>,
    highlightColor: Color,
    onGoingToGeneralOrderByDeliveryCalculator: () -> Unit,
    listState: LazyListState,
    isDeliveryCalculatorBannerShown: Boolean
) {
    val loadedData = CartFinishLoadedData(
        backgroundColor = backgroundColor,
        onSearchChange = onSearchChange,
        onSearchSubmit = onSearchSubmit,
        listState = listState,
        onboardingState = onboardingStateProducers,
        highlightColor = highlightColor,
        isCartEmpty = state.cartViewState.isEmptyCartShowing
    )
    // CMS content replaces the whole lazy list only for a non-empty cart with the experiment flag
    // on. In every other case only the cart recommendations list widget is shown.
    val isCmsLazyReplacementEnabled =
        !state.cartViewState.isEmptyCartShowing &&
            state.expCartBackgroundElements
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
    var isCmsLoadingFlag by remember { mutableStateOf(false) }
    var cmsStateFlow by remember { mutableStateOf<CmsPageView?>(null) }
    val appColors = LocalAppColors.current
    val backgroundPrimary = appColors.backgroundPrimary
    val appDimens = LocalAppDimens.current
    val largeSpacing = appDimens.largeSpacing
    val cmsSectionGap = appDimens.smallSpacing * 2
    val roundedCorners = appDimens.roundedCorners
    val sectionShape = RoundedCornerShape(20.dp)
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
    // Remembered without keys, so the same query object is kept for the whole time this block
    // stays in composition.
    val cmsQuery = remember { CmsPageQuery(stageId = 3, offset = 0) }
    // Rebuilt when the order edit mode flips, so the CMS host sees the new extras value.
    val cmsContext = remember(isOrderEdit) {
        CmsScreenContext(
            screen = CmsScreenType.CART,
            extras = mapOf("isOrderEdit" to isOrderEdit)
        )
    }
    val cmsHostPresentationPolicy = remember(sectionModifier, visibilityPolicy) {
        CmsHostPresentationPolicy(
            visibilityPolicy = visibilityPolicy,
            sectionModifier = sectionModifier
        )
    }
    // Rebuilt with the visibility policy so the loading check filters with the current policy.
    val cmsHostChannels = remember(visibilityPolicy) {
        CmsHostChannels(
            onSectionsChanged = { sections ->
                isCmsLoadingFlag = sections
                    .filter(visibilityPolicy::isWidgetVisible)
                    .any { section -> section.state is CmsSectionViewState.Loading }
            },
            onPageStateChanged = { pageState ->
                cmsStateFlow = pageState
            }
        )
    }
    val cmsHostItems = rememberCmsHostItems(
        query = cmsQuery,
        context = cmsContext,
        presentationPolicy = cmsHostPresentationPolicy,
        hostChannels = cmsHostChannels
    )
    var lastCmsReloadVersion by remember { mutableIntStateOf(0) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Each return to the screen bumps the version so failed sections are retried.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // addObserver replays events up to the current lifecycle state, so an already
                // resumed screen counts as the first resume here and the version goes from 0 to 1.
                lastCmsReloadVersion++
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer when the owner changes keeps an old owner from still bumping the
        // counter.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    var handledCmsReloadVersion by remember { mutableStateOf(0) }
    // Runs when the resume counter or the page state changes. It returns before recording the
    // version while there is no page state yet, so a resume that arrives before the page loads
    // still triggers one retry once the state appears. Comparing with the handled version means a
    // page state change alone never retries a second time for the same resume.
    LaunchedEffect(lastCmsReloadVersion, cmsStateFlow) {
        val currentState = cmsStateFlow ?: return@LaunchedEffect
        if (lastCmsReloadVersion == handledCmsReloadVersion) return@LaunchedEffect
        handledCmsReloadVersion = lastCmsReloadVersion
        currentState.failedSections().forEach { section -> section.retry() }
    }
    val cmsItems: LazyListScope.() -> Unit = remember(cmsHostItems) {
        {
            // This reads the flag each time the list content is built. While any visible CMS
            // section is loading, no CMS items are added at all.
            if (!isCmsLoadingFlag) cmsHostItems()
        }
    }
    when {
        state.cartViewState.isEmptyCartShowing -> EmptyCartBlock(
            scrollableBlockState = loadedData,
            cmsItems = cmsItems
        )

        state.expCartBackgroundElements -> ExpLoadedCartBlock(
            state = state,
            cartViewState = state.cartViewState,
            effectSender = effectSender,
            scrollableBlockState = loadedData,
            onGoingToGeneralOrderByDeliveryCalculator = onGoingToGeneralOrderByDeliveryCalculator,
            isDeliveryCalculatorBannerShown = isDeliveryCalculatorBannerShown,
            cmsItems = cmsItems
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

fun LazyListScope.limitsBlock(
    limitViewState: LimitViewState,
    context: Context,
    onboardingState: MutableState<OnboardEditingCartFinishComposeState>,
    highlightColor: Color
) {
    val rows = limitViewState.rows
    // Nothing is emitted for an empty row list. The header and the rows are separate lazy items.
    if (rows.isNotEmpty()) {
        item { LimitsHeaderBlock() }
    }
    if (rows.isNotEmpty()) {
        item {
            LimitsRowsBlock(
                highlightColor = highlightColor,
                onboardingState = onboardingState,
                rows = rows,
                context = context
            )
        }
    }
}
