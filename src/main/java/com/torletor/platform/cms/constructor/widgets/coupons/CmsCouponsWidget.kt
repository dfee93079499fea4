/*
 * Renders a CMS coupons carousel. It fetches a view model for each widget instance, then shows
 * nothing, a loading placeholder or the carousel, depending on the view state. Every tap,
 * selection and analytics event is sent to the view model as a CmsCouponsWidgetEffect through one
 * dispatch function. Analytics source values come from the screen context params when present, and
 * otherwise from the screen type. Three launched effects share the carousel's LazyListState to
 * produce scroll-driven events. They are item views, a single swipe event and chip selection that
 * follows the first visible coupon. Repeat analytics are gated by a screen-level deduper, with
 * keys built from the widget id.
 */
package com.torletor.platform.cms.constructor.widgets.coupons

import android.app.Application
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lansatec.core.feature.getComponent
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.android.LocalCmsVisibilityRegistry
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContext
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContextProvider
import com.torletor.platform.cms.constructor.core.android.lifecycle.LocalCmsScreenAnalyticsDeduper
import com.torletor.platform.cms.constructor.core.android.visibility.CmsOnWidgetVisibleEffect
import com.torletor.platform.cms.constructor.core.android.visibility.CmsVisibilityLogMode
import com.torletor.platform.cms.constructor.core.android.visibility.rememberCmsWidgetOnScreen
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.coupons.carousel.CouponsCarouselHeader
import com.torletor.platform.cms.constructor.widgets.coupons.carousel.CouponsCarouselLoading
import com.torletor.platform.cms.constructor.widgets.coupons.carousel.CouponsCarouselLazyRow
import com.torletor.platform.coupons.PromoType
import com.torletor.platform.coupons.allcoupons.AllCouponsDataSourceAnalytics
import com.torletor.platform.coupons.api.presentation.PlatformCouponListItem
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponDataSourceAnalytics
import com.torletor.platform.coupons.repository.StartedScreenTransferCouponFlow
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.CouponChips
import com.torletor.uikit.components.CouponFilterChips
import com.torletor.uikit.extensions.SharedLoadingAnimation
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * CMS-виджет купонов.
 *
 * Получает [CmsCouponsWidgetApi] из Application-контекста, создаёт factory,
 * получает [CmsCouponsWidgetViewModel] по ключу id виджета и рендерит
 * UI по [CmsBaseWidgetViewState].
 */
@Suppress("LongMethod")
@Composable
fun CmsCouponsWidget(
    widgetInstanceId: CmsWidgetInstanceId,
    modifier: Modifier = Modifier
) {
    // The application context is cast to Application, and the component lookup is remembered per
    // context so recomposition does not repeat it.
    val context = LocalContext.current.applicationContext as Application
    val api = remember(context) { context.getComponent(CmsCouponsWidgetApi::class.java) }
    val screenContextProvider = LocalCmsScreenContextProvider.current
    // The factory is rebuilt only when api or widgetInstanceId changes. screenContextProvider is
    // captured on first creation and is not a key, so a later provider is not picked up by an
    // existing factory.
    val factory = remember(api, widgetInstanceId) {
        CmsCouponsWidgetViewModelFactory(
            factory = api.couponsWidgetComponent,
            widgetInstanceId = widgetInstanceId,
            screenContextProvider = screenContextProvider
        )
    }
    // The view model is keyed by widgetInstanceId.value, so two coupon widgets under the same
    // owner each get their own view model. The factory is used only when no view model exists yet
    // for that key.
    val viewModel: CmsCouponsWidgetViewModel = viewModel(
        key = widgetInstanceId.value,
        factory = factory
    )
    // The method reference is remembered per view model, so children get the same lambda instance
    // on every recomposition.
    val dispatch = remember(viewModel) { viewModel::effect }
    val viewState by viewModel.viewStateFlow.collectAsState()
    val isVisible = rememberCmsWidgetOnScreen(widgetInstanceId)
    val screenContext = LocalCmsScreenContext.current
    // An explicit screen param wins. If it is missing or of another type, the safe cast gives null
    // and the screen type decides: CARD or ZOO_ABOUT_CARD gives CARD1, and any other type gives
    // MAIN_PAGE.
    val allCouponsAnalytics = remember(screenContext) {
        screenContext.params["allCouponsSourceAnalytics"] as? AllCouponsDataSourceAnalytics
            ?: when (screenContext.screenType) {
                CmsScreenType.CARD,
                CmsScreenType.ZOO_ABOUT_CARD -> AllCouponsDataSourceAnalytics.CARD1

                else -> AllCouponsDataSourceAnalytics.MAIN_PAGE
            }
    }
    // This follows the same override pattern. Here ZOO_CLUB also has its own fallback, ZOO, so a
    // zoo club screen without the param reports ZOO and not MAIN_PAGE.
    val fullScreenAnalytics = remember(screenContext) {
        screenContext.params["fullScreenCouponSourceAnalytics"] as? FullScreenCouponDataSourceAnalytics
            ?: when (screenContext.screenType) {
                CmsScreenType.CARD,
                CmsScreenType.ZOO_ABOUT_CARD -> FullScreenCouponDataSourceAnalytics.CARD
                CmsScreenType.ZOO_CLUB -> FullScreenCouponDataSourceAnalytics.ZOO
                else -> FullScreenCouponDataSourceAnalytics.MAIN_PAGE
            }
    }
    // The three catalog screen types each map to the flow value of the same name. Screen types not
    // listed fall back to MAIN_PAGE.
    val startedScreenTransferCouponFlow = remember(screenContext) {
        screenContext.params["startedScreenTransferCouponFlow"] as? StartedScreenTransferCouponFlow
            ?: when (screenContext.screenType) {
                CmsScreenType.CARD,
                CmsScreenType.ZOO_ABOUT_CARD -> StartedScreenTransferCouponFlow.CARD_1

                CmsScreenType.CATALOG_LEVEL_1 -> StartedScreenTransferCouponFlow.CATALOG_LEVEL_1
                CmsScreenType.CATALOG_LEVEL_2 -> StartedScreenTransferCouponFlow.CATALOG_LEVEL_2
                CmsScreenType.CATALOG_LISTING -> StartedScreenTransferCouponFlow.CATALOG_LISTING
                else -> StartedScreenTransferCouponFlow.MAIN_PAGE
            }
    }
    // Only CARD, and not ZOO_ABOUT_CARD, counts as a card screen. This flag alone decides whether
    // filter chips can appear.
    val isZooClubScreen = remember(screenContext) { screenContext.screenType == CmsScreenType.ZOO_CLUB }
    val isCardScreen = remember(screenContext) { screenContext.screenType == CmsScreenType.CARD }
    // Hidden emits no UI, so the widget takes no space. The Content payload is cast to
    // CouponsWidgetContentViewState, which is the only content type this widget renders.
    when (val state = viewState) {
        is CmsBaseWidgetViewState.Hidden -> Unit
        is CmsBaseWidgetViewState.Loading -> Box(modifier) { CouponsLoading() }
        is CmsBaseWidgetViewState.Content<*> -> Box(modifier) {
            CouponsContent(
                widgetInstanceId = widgetInstanceId,
                viewState = state.contentViewState as CouponsWidgetContentViewState,
                dispatch = dispatch,
                isVisible = isVisible,
                allCouponsSourceAnalytics = allCouponsAnalytics,
                fullScreenCouponSourceAnalytics = fullScreenAnalytics,
                startedScreenTransferCouponFlow = startedScreenTransferCouponFlow,
                isZooClubScreen = isZooClubScreen,
                isCardScreen = isCardScreen
            )
        }
    }
    // The shown event fires once the widget is at least half visible, once per screen, and only
    // after isReady sees Content. Time spent in the loading placeholder is never reported as
    // shown.
    CmsOnWidgetVisibleEffect(
        id = widgetInstanceId,
        minVisibleFraction = 0.5f,
        logMode = CmsVisibilityLogMode.ONCE_PER_SCREEN,
        isReady = { viewState is CmsBaseWidgetViewState.Content<*> },
        onVisible = { dispatch(CmsCouponsWidgetEffect.Analytics.CouponsShown) }
    )
}

/**
 * Builds the header, optional chips and carousel around one LazyListState. Chip clicks, the scroll
 * effects and the row all read or move that same state, so they agree on which coupon is first.
 */
@Suppress("LongParameterList")
@Composable
internal fun CouponsContent(
    widgetInstanceId: CmsWidgetInstanceId,
    viewState: CouponsWidgetContentViewState,
    dispatch: (CmsCouponsWidgetEffect) -> Unit,
    isVisible: Boolean,
    allCouponsSourceAnalytics: AllCouponsDataSourceAnalytics,
    fullScreenCouponSourceAnalytics: FullScreenCouponDataSourceAnalytics,
    startedScreenTransferCouponFlow: StartedScreenTransferCouponFlow,
    isZooClubScreen: Boolean,
    isCardScreen: Boolean
) {
    val lazyListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val dimens = LocalAppDimens.current
    // Filter chips are shown only on the card screen and only when there is a choice
    val showFilterChips = isCardScreen && viewState.chips.size > 1

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("CouponsWidgetContent"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CouponsCarouselHeader(
            title = stringResource(R.string.lp_cms_coupons_title),
            onClick = {
                dispatch(CmsCouponsWidgetEffect.Analytics.CouponsAllPressed)
                dispatch(CmsCouponsWidgetEffect.Navigation.ToCouponsList(allCouponsSourceAnalytics, isZooClubScreen))
            }
        )
        if (showFilterChips) {
            // The chips list is cast to List<CouponChips<Any>> for the shared component, and
            // clicked types are cast back to CouponType. Re-tapping the chip that is already
            // selected dispatches nothing.
            CouponFilterChips(
                modifier = Modifier.padding(horizontal = dimens.mediumSpacing),
                data = viewState.chips as List<CouponChips<Any>>,
                selectedChips = viewState.selectedFilterChipType,
                onClick = { type ->
                    val couponType = type as CouponType
                    if (couponType != viewState.selectedFilterChipType) {
                        // Analytics is sent before the selection change. The scroll to index 0
                        // then puts the first coupon of the new selection at the start.
                        dispatch(CmsCouponsWidgetEffect.Analytics.CouponChipPressed(couponType))
                        dispatch(CmsCouponsWidgetEffect.Selection.ChangeCouponTypeOnTab(couponType))
                        coroutineScope.launch { lazyListState.scrollToItem(0) }
                    }
                }
            )
            // This runs only while chips are shown. It keeps the selected chip in step with the
            // type of the coupon at the leading edge as the user swipes.
            CouponTypeChangingLaunchedEffect(
                coupons = viewState.coupons,
                lazyListState = lazyListState,
                dispatch = dispatch
            )
        }
        // With chips, the padding applies on all sides and so adds vertical space. Without chips
        // it is horizontal only.
        CouponsCarouselLazyRow(
            state = lazyListState,
            contentPadding = if (showFilterChips) {
                PaddingValues(dimens.largeSpacing)
            } else {
                PaddingValues(horizontal = dimens.largeSpacing)
            },
            coupons = viewState.coupons,
            onClick = { coupon, position ->
                dispatch(coupon.toPressedEffect(position))
                dispatch(coupon.toDetailsEffect(position, fullScreenCouponSourceAnalytics, startedScreenTransferCouponFlow, isZooClubScreen))
            },
            onButtonClick = { coupon, position ->
                if (coupon.couponType is CouponType.ReceiptCoupon.Receipt) {
                    // Receipt coupons are activated straight from the button, identified by
                    // uniqueIdentifier. For every other type the button acts like a card tap:
                    // pressed analytics first, then navigation to details.
                    dispatch(CmsCouponsWidgetEffect.Activation.ActivateCoupon(coupon.uniqueIdentifier, coupon.title, position))
                } else {
                    dispatch(coupon.toPressedEffect(position))
                    dispatch(coupon.toDetailsEffect(position, fullScreenCouponSourceAnalytics, startedScreenTransferCouponFlow, isZooClubScreen))
                }
            }
        )
        // The swipe event is raised at most once per deduper key, and only while isVisible is
        // true.
        CouponsScrollChangedLaunchedEffect(
            widgetInstanceId = widgetInstanceId,
            lazyListState = lazyListState,
            isVisible = isVisible,
            action = { dispatch(CmsCouponsWidgetEffect.Analytics.CouponsSwipe) }
        )
        CouponsItemsScrollLaunchedEffect(
            widgetInstanceId = widgetInstanceId,
            coupons = viewState.coupons,
            lazyListState = lazyListState,
            dispatch = dispatch
        )
    }
}

/**
 * Reports a view event for each coupon laid out on screen while the widget is at least half
 * visible. It combines changes of the first visible index with threshold crossings of visibility.
 * A conflated buffer keeps only the latest pair when dispatch is slow. The visible items are read
 * from layoutInfo at collection time, so the index carried in the pair is ignored.
 */
@Composable
internal fun CouponsItemsScrollLaunchedEffect(
    widgetInstanceId: CmsWidgetInstanceId,
    coupons: ImmutableList<PlatformCouponListItem>,
    lazyListState: androidx.compose.foundation.lazy.LazyListState,
    dispatch: (CmsCouponsWidgetEffect) -> Unit
) {
    val visibilityRegistry = LocalCmsVisibilityRegistry.current
    val deduper = LocalCmsScreenAnalyticsDeduper.current
    // The effect is keyed only by widgetInstanceId and lives across coupon list changes.
    // rememberUpdatedState lets it read the current list without restarting.
    val couponsState = rememberUpdatedState(coupons)
    LaunchedEffect(widgetInstanceId) {
        // The threshold matches the 0.5 used for the shown event. distinctUntilChanged makes this
        // emit only when visibility crosses it.
        val isWidgetVisibleFlow = visibilityRegistry.stream(widgetInstanceId)
            .map { visibilityState -> visibilityState.fractionVisible >= 0.5f }
            .distinctUntilChanged()
        val scrollStateFlow = snapshotFlow { lazyListState.firstVisibleItemIndex }
            .distinctUntilChanged()
        combine(
            scrollStateFlow,
            isWidgetVisibleFlow
        ) { firstVisibleItemIndex, isWidgetVisible ->
            firstVisibleItemIndex to isWidgetVisible
        }
            .buffer(Channel.CONFLATED)
            .collect { (_, isWidgetVisible) ->
                if (!isWidgetVisible) {
                    // While hidden, nothing is consumed from the deduper. Coupons on screen now
                    // can therefore still be reported once the widget becomes visible.
                    return@collect
                }
                // Layout indices past the current list are dropped by getOrNull. The key combines
                // widget id and coupon id, so scrolling back to a coupon does not re-report it.
                // The position is 1-based: layout index 2 is sent as 3.
                lazyListState.layoutInfo.visibleItemsInfo
                    .mapNotNull { itemInfo -> couponsState.value.getOrNull(itemInfo.index)?.let { itemInfo.index to it } }
                    .filter { (_, coupon) -> deduper.tryConsume("coupons_items_scroll:${widgetInstanceId.value}:${coupon.id}") }
                    .forEach { (index, coupon) ->
                        dispatch(
                            CmsCouponsWidgetEffect.Analytics.CouponView(
                                id = coupon.id,
                                title = coupon.title,
                                position = index + 1,
                                promoType = coupon.couponType.toPromoType()
                            )
                        )
                    }
            }
    }
}

/**
 * Wraps the carousel skeleton in the shared loading animation so it animates together with other
 * loading placeholders.
 */
@Composable
internal fun CouponsLoading() {
    SharedLoadingAnimation(
        content = { CouponsCarouselLoading(Modifier.fillMaxWidth()) }
    )
}

@Composable
internal fun CouponTypeChangingLaunchedEffect(
    coupons: ImmutableList<PlatformCouponListItem>,
    lazyListState: LazyListState,
    dispatch: (CmsCouponsWidgetEffect) -> Unit
) {
    // This starts at 0, so resting on the first item emits nothing. It is remembered outside the
    // effect, so a restart caused by a new coupons list keeps the last index.
    val previousFirstVisibleItemIndex = remember { mutableStateOf(0) }
    LaunchedEffect(lazyListState, coupons) {
        // snapshotFlow emits the current index on start. If the index equals the stored one, as
        // after a restart with the list unmoved, no selection change is sent.
        snapshotFlow { lazyListState.firstVisibleItemIndex }
            .collect { firstVisibleItemIndex ->
                if (firstVisibleItemIndex != previousFirstVisibleItemIndex.value) {
                    previousFirstVisibleItemIndex.value = firstVisibleItemIndex
                    // An index with no coupon in the current list is skipped silently.
                    coupons.getOrNull(firstVisibleItemIndex)?.let { coupon ->
                        dispatch(CmsCouponsWidgetEffect.Selection.ChangeCouponTypeOnScroll(coupon.couponType))
                    }
                }
            }
    }
}

@Composable
internal fun CouponsScrollChangedLaunchedEffect(
    widgetInstanceId: CmsWidgetInstanceId,
    lazyListState: LazyListState,
    isVisible: Boolean,
    action: () -> Unit
) {
    val deduper = LocalCmsScreenAnalyticsDeduper.current
    // The effect restarts whenever isVisible toggles. A hidden widget returns at once and does not
    // watch scrolling.
    LaunchedEffect(widgetInstanceId, isVisible) {
        if (!isVisible) {
            return@LaunchedEffect
        }

        // Waits for the first scroll change after the widget became visible
        snapshotFlow { lazyListState.firstVisibleItemIndex to lazyListState.firstVisibleItemScrollOffset }
            .drop(1)
            .first()

        // The key depends only on the widget id, so however often visibility restarts the effect,
        // one swipe per deduper key is reported. Because the scroll offset is watched too, a
        // partial scroll within the first item also counts.
        if (deduper.tryConsume("widget_swipe:${widgetInstanceId.value}")) {
            action()
        }
    }
}

/**
 * The analytics position is 1-based, so the first card at index 0 is sent as 1. ToCouponDetails
 * below receives the raw 0-based position.
 */
private fun PlatformCouponListItem.toPressedEffect(position: Int): CmsCouponsWidgetEffect =
    CmsCouponsWidgetEffect.Analytics.CouponsPressed(id, title, position + 1, couponType.toPromoType())

private fun PlatformCouponListItem.toDetailsEffect(
    position: Int,
    sourceScreen: FullScreenCouponDataSourceAnalytics,
    startedScreen: StartedScreenTransferCouponFlow,
    isFromZooClub: Boolean
): CmsCouponsWidgetEffect = CmsCouponsWidgetEffect.Navigation.ToCouponDetails(
    uniqueIdentifier = uniqueIdentifier,
    couponId = id,
    couponTitle = title,
    couponSubTitle = subtitle,
    couponType = couponType,
    promoType = couponType.toPromoType(),
    position = position,
    contentGuid = contentGuid,
    selectionId = selectionId,
    sourceScreen = sourceScreen,
    startedScreen = startedScreen,
    isFromZooClub = isFromZooClub
)

/**
 * With no else branch this when must cover every CouponType case, so a new type cannot compile
 * until it is mapped here. Every PromoCodes instance maps to PARTNER_DISCOUNT whatever its data.
 */
internal fun CouponType.toPromoType(): PromoType = when (this) {
    CouponType.LentaGameOffer -> PromoType.GAME_OFFER
    is CouponType.PromoCodes -> PromoType.PARTNER_DISCOUNT
    CouponType.ReceiptCoupon.Birthday -> PromoType.BIRTHDAY_COUPON
    CouponType.ReceiptCoupon.Receipt -> PromoType.COUPON
    CouponType.ScratchCards -> PromoType.SCRATCH_CARD
    CouponType.Subscription -> PromoType.SUBSCRIPTION
}
