/*
 * Renders the home screen as a pull-to-refresh LazyColumn. It shows fixed address and mission
 * rows, then items built by the CMS host, with an optional delivery price banner pinned to the
 * bottom. The CMS host reports its state and embedding actions through callbacks; each value is
 * stored locally and also forwarded to the caller. The local copies drive the loading skeleton,
 * the refresh indicator and scrolling to a relation. User actions and state changes leave through
 * onEffect as HomeEffect values, and scroll requests arrive through the view state and two
 * MutableState triggers.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.torletor.platform.cms.constructor.core.android.CmsConstructorViewport
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.models.page.CmsPageQuery
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.host.CmsConstructorHostState
import com.torletor.platform.cms.constructor.host.CmsHostChannels
import com.torletor.platform.cms.constructor.host.CmsHostEmbeddingActions
import com.torletor.platform.cms.constructor.host.CmsHostPresentationPolicy
import com.torletor.platform.cms.constructor.host.rememberCmsHostItems
import com.torletor.platform.main.android.utils.ScrolledToBottomLaunchedEffects
import com.torletor.platform.main.android.utils.ScrolledToTopLaunchedEffects
import com.torletor.platform.main.home.HomeViewState
import com.torletor.platform.main.home.mvi.effects.CmsHostStateEffect
import com.torletor.platform.main.home.mvi.effects.ContentReloadTriggerEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.uikit.LocalAppColors
import kotlinx.coroutines.launch

@Composable
@Suppress(
    "LongParameterList",
    "LongMethod",
    "CyclomaticComplexMethod",
)
internal fun HomeScreenContentOld(
    state: HomeViewState,
    onEffect: (HomeEffect) -> Unit,
    onEmbeddingActions: (CmsHostEmbeddingActions?) -> Unit,
    onHostState: (CmsConstructorHostState?) -> Unit,
    scrollToTopTrigger: MutableState<Boolean>,
    scrollToBottomTrigger: MutableState<Boolean>,
) {
    // The list state is shared by the trigger-based scroll effects, the scroll-to-top and
    // scroll-to-relation effects, and the LazyColumn, so they all move the same list.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    ScrolledToTopLaunchedEffects(listState, scrollToTopTrigger)
    ScrolledToBottomLaunchedEffects(listState, scrollToBottomTrigger)
    // Null until the host first reports state. Until then, the derived flags below read as not
    // loading, not loaded and not refreshing.
    val hostStateLocal = remember { mutableStateOf<CmsConstructorHostState?>(null) }
    val hostActionsLocal = remember { mutableStateOf<CmsHostEmbeddingActions?>(null) }
    val cmsHostHeightDp = remember { mutableStateOf(IntSize.Zero) }
    val decorateHomeWidget = rememberHomeCmsDecorateWidget()
    // Written by the search index port that the CMS host receives below. A non-null value means
    // the page contains a search widget.
    val searchWidgetIndex = remember { mutableStateOf<Int?>(null) }
    val searchIndexPort = rememberHomeSearchWidgetIndexPort(searchWidgetIndex)
    // Keyed on the delivery mode, so a new query object, and with it a new page request, is made
    // only when that mode changes.
    val cmsPageQuery =
        remember(state.cmsDisplayedDeliveryMode) {
            CmsPageQuery(
                typeId = 1,
                displayedDeliveryMode = state.cmsDisplayedDeliveryMode,
            )
        }
    val homeCmsScreenContext = remember { CmsScreenContext(CmsScreenType.HOME) }
    val cmsPresentationPolicy =
        CmsHostPresentationPolicy(
            decorateWidget = decorateHomeWidget,
            eagerWidgetTypes = setOf(WidgetType.STORIES),
        )
    // Wraps the caller's callback so the latest host state is also held locally for the loading,
    // refresh and scroll logic in this function.
    val onCmsHostState: (CmsConstructorHostState) -> Unit = { producedState ->
        hostStateLocal.value = producedState
        onHostState(producedState)
    }
    // Keeps the host's actions locally so that pull-to-refresh and scroll-to-relation can call
    // refresh and hostItemIndexForRelation on them.
    val onCmsHostEmbeddingActions: (CmsHostEmbeddingActions) -> Unit = { actions ->
        hostActionsLocal.value = actions
        onEmbeddingActions(actions)
    }
    val cmsHostContent =
        rememberCmsHostItems(
            query = cmsPageQuery,
            context = homeCmsScreenContext,
            policy = cmsPresentationPolicy,
            channels =
                CmsHostChannels(
                    onHostState = onCmsHostState,
                    onHostActions = onCmsHostEmbeddingActions,
                    pageDataPorts = listOf(searchIndexPort),
                ),
        )
    // Restarts on every index change and reports only whether an index exists. For example, a
    // change from 4 to null sends SearchWidgetPresent(false).
    LaunchedEffect(searchWidgetIndex.value) {
        onEffect(CmsHostStateEffect.SearchWidgetPresent(searchWidgetIndex.value != null))
    }
    val cmsHostContentIsLoading = hostStateLocal.value?.isLoading == true
    val cmsStructureLoaded = hostStateLocal.value?.structureEntry?.structure != null
    val cmsHostPullIsRefreshing = hostStateLocal.value?.isRefreshing == true
    // On pull, the effect is sent first, then the host refreshes. If the host has not delivered
    // its actions yet, only the effect goes out.
    val cmsHostPullRefreshState =
        rememberPullRefreshState(
            refreshing = cmsHostPullIsRefreshing,
            onRefresh = {
                onEffect(ContentReloadTriggerEffect.PullToRefresh)
                hostActionsLocal.value?.refresh()
            },
        )

    // The scroll is launched in a separate scope and is not awaited, so the flag is cleared with
    // ScrollToTop(false) right away and the effect does not run again for the same request.
    LaunchedEffect(state.needScrollToTop) {
        if (state.needScrollToTop) {
            coroutineScope.launch {
                listState.scrollToItem(0)
            }
            onEffect(HomeEffect.ScrollToTop(false))
        }
    }

    // cmsStructureLoaded is a key, so a relation requested before the page structure exists is
    // retried once the structure loads. Every missing piece (relation, structure, actions or
    // index) ends the effect without sending anything.
    LaunchedEffect(state.scrollToRelationId, cmsStructureLoaded) {
        val relationId = state.scrollToRelationId ?: return@LaunchedEffect
        if (!cmsStructureLoaded) return@LaunchedEffect
        val hostActions = hostActionsLocal.value ?: return@LaunchedEffect
        val cmsItemIndex = hostActions.hostItemIndexForRelation(relationId) ?: return@LaunchedEffect
        // Three rows come before the CMS items: the top spacer, the address and the mission tabs.
        // A host index of 0 therefore maps to list index 3.
        val offset =
            2 +
                1
        // animateScrollToItem suspends until the animation ends, so ScrollToRelation is sent only
        // after a finished scroll.
        listState.animateScrollToItem(cmsItemIndex + offset)
        onEffect(HomeEffect.ScrollToRelation())
    }

    Box(
        modifier =
            Modifier
                .pullRefresh(
                    cmsHostPullRefreshState,
                    enabled = !cmsHostContentIsLoading,
                ).onSizeChanged { cmsHostHeightDp.value = it },
        contentAlignment = Alignment.TopStart,
    ) {
        CmsConstructorViewport(
            modifier = Modifier.fillMaxSize(1f),
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(0.dp),
            ) {
                item(key = "home_top_spacer") {
                    Spacer(modifier = Modifier.height(0.dp))
                }
                item(key = "home_user_address") {
                    UserAddress(
                        isLoading = state.userAddressNotificationState.isAddressNotificationLoading,
                        userAddressNotificationViewState = state.userAddressNotificationState,
                        deliveryMissionsViewState = state.deliveryMissionsViewState,
                        isUserEmployee = !(state.expClNewTapbar && state.supportsClNewTabBarBrand),
                        isAuthorized = state.userAddressNotificationState.isAuthorized == true,
                        onAction = onEffect,
                    )
                }

                item(key = "home_mission_tabs") {
                    MissionsTabs(
                        state = state.deliveryMissionsViewState,
                        onEffect = onEffect,
                        isLoading = state.deliveryMissionsViewState.isLoading,
                    )
                }

                // The skeleton replaces host items only on a load before any structure exists.
                // Later loads or refreshes keep the existing items on screen.
                if (cmsHostContentIsLoading && !cmsStructureLoaded) {
                    item(key = "home_cms_skeleton") {
                        HomeCmsContentLoadingState(cmsHostHeightDp)
                    }
                } else {
                    // Adds the host's items straight into this LazyListScope, between the mission
                    // tabs and the bottom spacer.
                    cmsHostContent(this)
                }

                item(key = "home_bottom_spacer") {
                    Spacer(modifier = Modifier.height(0.dp))
                }
            }
        }

        val priceInfoState = state.deliveryPriceInfoViewState
        // The text provider is called on every recomposition. The banner appears only when it is
        // visible and the text is both non-null and non-empty.
        val priceInfoText = priceInfoState.infoText?.invoke()
        if (priceInfoState.isVisible && priceInfoText != null && priceInfoText.text.isNotEmpty()) {
            Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                DeliveryPriceInfoBottom(
                    string = priceInfoText,
                    isEnabled = priceInfoState.isClickable,
                    onEffect = onEffect,
                )
            }
        }

        // Reads the same isRefreshing flag as the pull state, so the indicator and the gesture
        // stay in step.
        PullRefreshIndicator(
            refreshing = hostStateLocal.value?.isRefreshing == true,
            state = cmsHostPullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = Color.Transparent,
            contentColor = LocalAppColors.current.mainPrimary,
        )
    }
}
