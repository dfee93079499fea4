/*
 * Shows the home screen: a missions tabs header that collapses as you scroll, a CMS-driven lazy
 * list below it, and overlays for the sticky search bar, pull-to-refresh and in-shop onboarding.
 * rememberCmsHostItems supplies the list items and reports host state and actions through
 * CmsHostChannels; both are stored locally and passed on to the caller. A nested scroll connection
 * turns the list's consumed scroll into collapsingToolbarOffset, kept within
 * [-collapsingToolbarHeight, 0]. The content viewport and refresh indicator are drawn at height
 * plus offset. Effects keyed on view-state flags scroll the list, collapse the toolbar and then
 * acknowledge through the effect callback, while ObserveCmsStructureForceReload triggers each
 * requested reload once.
 */
package com.torletor.platform.main.home.content

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.android.CmsConstructorViewport
import com.torletor.platform.cms.constructor.core.models.page.CmsPageQuery
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.host.CmsConstructorHostState
import com.torletor.platform.cms.constructor.host.CmsHostChannels
import com.torletor.platform.cms.constructor.host.CmsHostEmbeddingActions
import com.torletor.platform.cms.constructor.host.CmsHostPageDataPort
import com.torletor.platform.cms.constructor.host.CmsHostPresentationPolicy
import com.torletor.platform.cms.constructor.host.rememberCmsHostItems
import com.torletor.platform.main.home.HomeViewState
import com.torletor.platform.main.home.mvi.effects.ContentReloadTriggerEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.NavigationEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppShapes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Composes the header, the viewport and the onboarding overlay. It reports top and bottom
 * reachability through onTopState and onBottomState, and hands host state and actions to the
 * caller as soon as the CMS host publishes them.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun HomeScreenContentNew(
    viewState: HomeViewState,
    effect: (HomeEffect) -> Unit,
    onHostActionsReady: (CmsHostEmbeddingActions) -> Unit,
    onHostStateSinkReady: (CmsConstructorHostState) -> Unit,
    onTopState: MutableState<Boolean>,
    onBottomState: MutableState<Boolean>,
    setShowDP: (Float) -> Unit,
    hint: SharedFlow<String?>
) {
    val missionsViewState = viewState.missionsViewState
    val listState: LazyListState = rememberLazyListState()
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val density: Density = LocalDensity.current
    // A 0.5dp threshold in pixels: an offset no lower than its negative still counts as expanded
    // for the tabs line and refresh indicator, and a fling only settles the toolbar when the
    // offset is below it.
    val toolbarTabsLineHeight: Float = with(density) { 0.5.dp.toPx() }
    // Subtracted from the measured tabs height, so this part of the header never collapses. For
    // example, a 200px tabs box at density 2 leaves 200 - 40 = 160px that can collapse.
    val collapsingToolbarPx: Float = with(density) { 20.dp.toPx() }

    // The collapsible height in px, set from the tabs box's onSizeChanged; it stays 0 until that
    // box is measured.
    val collapsingToolbarHeight = rememberSaveable { mutableFloatStateOf(0f) }
    // 0 means fully expanded and -collapsingToolbarHeight means fully collapsed. Every writer
    // clamps to that range, and rememberSaveable keeps the value across recreation.
    val collapsingToolbarOffset = rememberSaveable { mutableFloatStateOf(0f) }
    val stickySearchBarHeight = rememberSaveable { mutableIntStateOf(0) }
    val contentSize = remember { mutableStateOf(IntSize.Zero) }
    val screenSize = remember { mutableStateOf(IntSize.Zero) }
    // Root bounds of the full-screen overlay box; Rect.Zero until first layout, which
    // isSearchAnchorValid treats as not yet placed.
    val dropDownBoundsRoot = remember { mutableStateOf(Rect.Zero) }
    val currentPageIndex = remember { mutableIntStateOf(0) }

    // snapshotFlow re-emits whenever the offset or the list's scroll limits change. "Top" needs
    // both a fully expanded toolbar and a list that cannot scroll back; "bottom" only needs a list
    // that cannot scroll forward.
    LaunchedEffect(listState) {
        snapshotFlow {
            (collapsingToolbarOffset.floatValue == 0f && !listState.canScrollBackward) to !listState.canScrollForward
        }.collect { (isOnTop, isOnBottom) ->
            onTopState.value = isOnTop
            onBottomState.value = isOnBottom
        }
    }

    // Filled by the page data port once the CMS page reveals where its search widget sits; null
    // until then.
    val searchWidgetIndex = remember { mutableStateOf<Int?>(null) }
    // Derived, so onboarding only sees a change when either the index or the anchor bounds
    // actually change validity.
    val isSearchAnchorValid = remember { derivedStateOf { searchWidgetIndex.value != null && dropDownBoundsRoot.value != Rect.Zero } }
    val pageDataPort: CmsHostPageDataPort = rememberHomeSearchWidgetIndexPort(searchWidgetIndex)
    val storiesWidgetDecorator = rememberHomeCmsDecorateWidget()
    val hostStateState = remember { mutableStateOf<CmsConstructorHostState?>(null) }
    var hostActions by remember { mutableStateOf<CmsHostEmbeddingActions?>(null) }
    val cmsDeliveryDisplay: DeliveryType? = viewState.cmsDisplayedDeliveryMode
    // Keyed on the delivery mode, so a new query (and with it a new page load) is created only
    // when that mode changes.
    val query = remember(cmsDeliveryDisplay) {
        CmsPageQuery(
            typeId = 1,
            displayedDeliveryMode = viewState.cmsDisplayedDeliveryMode,
        )
    }
    val context = remember { CmsScreenContext(screenType = CmsScreenType.HOME) }
    // Built on every recomposition; STORIES widgets are listed as eager and every widget passes
    // through the stories decorator.
    val presentationPolicy = CmsHostPresentationPolicy(
        decorateWidget = storiesWidgetDecorator,
        eagerWidgetTypes = setOf(WidgetType.STORIES),
    )
    val lazyListContent = rememberCmsHostItems(
        query = query,
        context = context,
        policy = presentationPolicy,
        channels =
            CmsHostChannels(
                onHostState = remember {
                    { hostState: CmsConstructorHostState ->
                        hostStateState.value = hostState
                        onHostStateSinkReady(hostState)
                    }
                },
                onHostActions = remember {
                    { actions: CmsHostEmbeddingActions ->
                        hostActions = actions
                        onHostActionsReady(actions)
                    }
                },
                pageDataPorts = listOf(pageDataPort),
            ),
    )
    // Fires a reload for each new force-reload request once the host is showing the current query.
    ObserveCmsStructureForceReload(
        forceReloadRequestId = viewState.cmsStructureForceReloadRequestId,
        hostState = hostStateState.value,
        cmsPageQuery = query,
        hostActions = hostActions,
    )
    // The sticky search bar is shown once the list has scrolled past the search widget
    val isContentPastToolbar = remember {
        derivedStateOf {
            val searchIndex = searchWidgetIndex.value
            searchIndex != null && listState.firstVisibleItemIndex > searchIndex
        }
    }
    // Spline decay turns the fling's leftover velocity into a travel distance for the toolbar
    // offset.
    val flingBehaviour: DecayAnimationSpec<Float> = rememberSplineBasedDecay<Float>()
    val coroutineScopeScroll = rememberCoroutineScope()
    // Holds the running decay so a new fling, scroll-to-top or scroll-to-relation can cancel it
    // before moving the offset.
    val flingJob = remember { mutableStateOf<Job?>(null) }
    // Rebuilt only when listState changes, so the connection and its captured state survive
    // recomposition.
    val sheetScroll =
        remember(listState) {
            // Lets the collapsing toolbar settle with a decay animation
            fun startDecay(velocity: Float) {
                // The range is fixed when the fling starts; a later header resize does not affect
                // this run.
                val maxOffset = collapsingToolbarHeight.floatValue
                flingJob.value?.cancel()
                flingJob.value = coroutineScopeScroll.launch {
                    // animateDecay reports absolute values from 0, so prev lets each frame apply
                    // only the step since the last one.
                    var prev = 0f
                    AnimationState(
                        initialValue = 0f,
                        initialVelocity = velocity,
                    ).animateDecay(flingBehaviour) {
                        // Example: offset -50, height 100, frame step -30 gives -80. Once the
                        // offset is pinned at -100 a further -5 leaves it unchanged, so the
                        // animation is cancelled instead of running on with no visible effect.
                        val d = value - prev
                        val oOld = collapsingToolbarOffset.floatValue
                        val nOff = (oOld + d).coerceIn(-maxOffset, 0f)
                        collapsingToolbarOffset.floatValue = nOff
                        prev = value
                        if (d != 0f && oOld == nOff) {
                            cancelAnimation()
                        }
                    }
                }
            }

            CollapsingSheetScroll(
                connection =
                    object : NestedScrollConnection {
                        // Runs after the list has scrolled and moves the toolbar by the distance
                        // the list consumed. For instance, the list scrolls 30px (consumed.y -30)
                        // with offset -10, which gives -40, clamped at -height. Returning
                        // Offset.Zero claims none of the leftover scroll.
                        override fun onPostScroll(
                            consumed: Offset,
                            available: Offset,
                            source: NestedScrollSource,
                        ): Offset {
                            val delta = consumed.y
                            val oldOffset = collapsingToolbarOffset.floatValue
                            val newOffset = (oldOffset + delta).coerceIn(-collapsingToolbarHeight.floatValue, 0f)
                            collapsingToolbarOffset.floatValue = newOffset
                            return Offset.Zero
                        }

                        // Only settles the toolbar by decay when the list is already at its end
                        // and the toolbar is partly collapsed, beyond the line threshold but not
                        // fully; otherwise the fling is left alone.
                        override suspend fun onPostFling(
                            consumed: Velocity,
                            available: Velocity,
                        ): Velocity {
                            val offset = collapsingToolbarOffset.floatValue
                            if (!listState.canScrollForward &&
                                offset < -toolbarTabsLineHeight &&
                                offset > -collapsingToolbarHeight.floatValue
                            ) {
                                // available.y is the velocity the list could not use, so the
                                // toolbar continues the motion the list stopped.
                                startDecay(available.y)
                            }
                            return Velocity.Zero
                        }
                    },
                cancelDecay = {
                    flingJob.value?.cancel()
                    flingJob.value = null
                },
            )
        }
    // Treats a host that has not reported yet as not refreshing.
    val isCmsRefreshing = hostStateState.value?.isRefreshing ?: false
    val pullRefreshState: PullRefreshState =
        rememberPullRefreshState(
            refreshing = isCmsRefreshing,
            onRefresh = remember {
                {
                    hostActions?.forceReload()
                    effect(ContentReloadTriggerEffect.PullToRefresh)
                }
            },
        )
    val isLoadingScreen = hostStateState.value?.isLoading ?: false
    val structureEntryEarly = hostStateState.value?.structureEntry
    // Content counts as loaded only once the host's structure entry carries a structure; the list
    // renders no items before that.
    val isContentLoaded = structureEntryEarly?.structure != null
    val isCurrentReceiveMethodsLoadingScreen = viewState.isReceiveMethodsLoading

    // Cancels any decay and expands the toolbar before scrolling so the header and list reach the
    // top together, then sends ScrollToTop(false) so the flag can reset.
    LaunchedEffect(viewState.needScrollToTop) {
        if (viewState.needScrollToTop) {
            sheetScroll.cancelDecay()
            collapsingToolbarOffset.floatValue = 0f
            coroutineScope.launch {
                listState.scrollToItem(0)
            }
            effect(HomeEffect.ScrollToTop(false))
        }
    }

    // Re-runs when content finishes loading, so a relation requested early is handled once the
    // structure arrives. Each guard exits silently when its input is missing.
    LaunchedEffect(viewState.scrollToRelationId, isContentLoaded) {
        val relationId = viewState.scrollToRelationId ?: return@LaunchedEffect
        if (!isContentLoaded) return@LaunchedEffect
        val actions = hostActions ?: return@LaunchedEffect
        val hostItemIndex = actions.hostItemIndexForRelation(relationId) ?: return@LaunchedEffect
        sheetScroll.cancelDecay()
        // Collapses the toolbar fully so the target item lands at the top of the viewport. A zero
        // height (header not measured) is left alone.
        if (collapsingToolbarHeight.floatValue > 0f) {
            collapsingToolbarOffset.floatValue = -collapsingToolbarHeight.floatValue
        }
        // The list index is one more than the host's item index; the same +1 shift is applied to
        // searchWidgetIndex for the onboarding below.
        listState.animateScrollToItem(hostItemIndex + 1)
        // Acknowledges the scroll so the view state can clear scrollToRelationId.
        effect(HomeEffect.ScrollToRelation())
    }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Pinned while either receive methods or the CMS page is loading; it shares the toolbar
        // height and offset states with the scroll logic.
        Toolbar(
            isPinned =
                isCurrentReceiveMethodsLoadingScreen ||
                    isLoadingScreen,
            solidColor = missionsViewState.backgroundColor(),
            iconRes = missionsViewState.backgroundIcon(),
            toolbarHeight = collapsingToolbarHeight,
            scrollOffset = collapsingToolbarOffset,
            isProfileEnabled = viewState.userAddressNotificationState.isAuthorized == true,
            isProfileHighlighted = viewState.isShownOnBoardingProfile,
            hideProfile = viewState.expClNewTapbar && viewState.supportsClNewTabBarBrand,
            onBackClick = remember { BackToStartPageActionFun { effect(it as HomeEffect) } },
            onProfileClick = remember { { effect(NavigationEffect.OpenProfile) } },
        )
        // True only while the toolbar is effectively expanded (offset no lower than -0.5dp) and
        // the host has reported; it gates the refresh indicator.
        val showTabsLine: Boolean by
            remember {
                derivedStateOf {
                    collapsingToolbarOffset.floatValue >= -toolbarTabsLineHeight && hostStateState.value != null
                }
            }
        // Pull-to-refresh is off during the loading screen. The nested scroll connection sits
        // above the list, so every list scroll and fling passes through sheetScroll.
        Box(
            modifier =
                Modifier
                    .pullRefresh(
                        state = pullRefreshState,
                        enabled = isLoadingScreen.not(),
                    ).nestedScroll(sheetScroll.connection)
                    .onSizeChanged {
                        contentSize.value = it
                    }.background(color = LocalAppColors.current.backgroundSecondary),
            contentAlignment = Alignment.TopStart,
        ) {
            // The tabs header sets the collapsible range: its height minus the fixed
            // collapsingToolbarPx part.
            Box(
                modifier =
                    Modifier
                        .onSizeChanged { size ->
                            collapsingToolbarHeight.floatValue = size.height.toFloat() - collapsingToolbarPx
                        },
                contentAlignment = Alignment.TopStart,
            ) {
                MissionsTabsNew(effect, viewState, setShowDP)
            }
            Column {
                // Drawn below the tabs at height + offset. For example, height 160 and offset -40
                // puts the sheet 120px down, and full collapse puts it at 0, so it covers the
                // collapsible part of the tabs.
                CmsConstructorViewport(
                    modifier =
                        Modifier
                            .offset {
                                val offset = collapsingToolbarHeight.floatValue + collapsingToolbarOffset.floatValue
                                IntOffset(x = 0, y = offset.roundToInt())
                            }.fillMaxSize()
                            .weight(1f)
                            .background(
                                LocalAppColors.current.backgroundPrimary,
                                shape = LocalAppShapes.current.bottomSheetShape,
                            ),
                    content = {
                        if (isLoadingScreen) {
                            // Uses the measured container size for the loading placeholder.
                            HomeCmsContentLoadingState(contentSize)
                        } else {
                            LazyColumn(state = listState) {
                                // Before the structure exists the LazyColumn stays empty but keeps
                                // listState attached.
                                if (isContentLoaded) {
                                    lazyListContent.invoke(this)
                                }
                            }
                        }
                    },
                )
                // The footer is shown only when marked visible and its text is non-null and
                // non-empty.
                viewState.deliveryPriceInfoViewState.let { deliveryPriceInfoViewState ->
                    deliveryPriceInfoViewState.infoText?.invoke().let { deliveryPriceInfoText ->
                        if (deliveryPriceInfoViewState.isVisible && deliveryPriceInfoText != null && deliveryPriceInfoText.text.isNotEmpty()) {
                            DeliveryPriceInfoBottom(
                                deliveryPriceInfoText,
                                deliveryPriceInfoViewState.isClickable,
                                effect,
                            )
                        }
                    }
                }
            }
            // Drawn after the viewport in the same Box, so it overlays the list at the top.
            if (isContentPastToolbar.value) {
                Column(
                    modifier =
                        Modifier
                            .onSizeChanged {
                                stickySearchBarHeight.intValue = it.height
                            },
                ) {
                    HomeCmsStickySearchBar(
                        hint = viewState.customSearchHint,
                        forceHint = viewState.isCustomSearchHintFromShop,
                        voiceText = hint,
                        showMic = viewState.catalogAiSearchEndpointEnabled,
                        onEffect = effect,
                    )
                }
            }
            if (showTabsLine) {
                // Placed at the same offset as the viewport, so the indicator appears at the top
                // edge of the sheet.
                val refreshing = (hostStateState.value?.isRefreshing ?: false)
                PullRefreshIndicator(
                    refreshing = refreshing,
                    state = pullRefreshState,
                    modifier =
                        Modifier
                            .align(Alignment.TopCenter)
                            .offset {
                                val offset = collapsingToolbarHeight.floatValue + collapsingToolbarOffset.floatValue
                                IntOffset(x = 0, y = offset.roundToInt())
                            },
                    contentColor = LocalAppColors.current.mainPrimary,
                )
            }
        }
    }
    // A separate full-screen layer for the onboarding; its root bounds feed dropDownBoundsRoot,
    // and its size feeds screenSize.
    Box(
        modifier =
            Modifier
                .fillMaxSize(1f)
                .onGloballyPositioned {
                    dropDownBoundsRoot.value = it.boundsInRoot()
                }.onSizeChanged {
                    screenSize.value = it
                },
    ) {
        // The onboarding gets the list and toolbar states so it can scroll and collapse to the
        // search widget, whose list index is shifted by one like the relation scroll.
        InShopOnboardingEntry(
            viewState,
            effect,
            isSearchAnchorValid,
            dropDownBoundsRoot,
            currentPageIndex,
            listState,
            searchWidgetIndex.value?.let { it + 1 },
            collapsingToolbarHeight,
            collapsingToolbarOffset,
        )
    }
}

/**
 * Issues at most one forceReload per request id. Id 0 means no request, and an id no greater than
 * the last one handled is ignored. It waits until host actions exist and the host's query equals
 * the current query, so the reload targets the page now on screen; the keys make it retry when
 * either arrives.
 */
@Composable
internal fun ObserveCmsStructureForceReload(
    forceReloadRequestId: Int,
    hostState: CmsConstructorHostState?,
    cmsPageQuery: CmsPageQuery,
    hostActions: CmsHostEmbeddingActions?,
) {
    // Starts at 0, matching the "no request" id, so the first positive id is handled.
    var handledForceReloadRequestId by remember { mutableIntStateOf(0) }
    LaunchedEffect(forceReloadRequestId, hostState?.query, cmsPageQuery, hostActions) {
        if (hostActions == null) return@LaunchedEffect
        if (forceReloadRequestId == 0 || forceReloadRequestId <= handledForceReloadRequestId) {
            return@LaunchedEffect
        }
        if (hostState?.query != cmsPageQuery) return@LaunchedEffect
        // Marked handled before forceReload, so a recomposition during the reload cannot trigger
        // the same id again.
        handledForceReloadRequestId = forceReloadRequestId
        hostActions.forceReload()
    }
}
