/*
 * Assembles the zoo club screen by sending back presses and lifecycle changes to the effect
 * callback and by embedding a CMS page whose items the content body renders. The CMS host reports
 * its state and embedding actions through channels, and small action objects write both into
 * remembered Compose states. Those states drive pull-to-refresh, the retry on the error screen,
 * and a page refresh whenever the loaded membership status changes. Overlays are stacked in the
 * Box in drawing order.
 */
package com.lansatec.clubs.zooclub

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import com.lansatec.clubs.zooclub.content.error.FullScreenErrorContent
import com.lansatec.clubs.zooclub.content.loading.FullScreenLoadingProfile
import com.lansatec.clubs.zooclub.content.loading.HandleOverlay
import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.android.CmsConstructorViewport
import com.torletor.platform.cms.constructor.core.models.page.CmsPageQuery
import com.torletor.platform.cms.constructor.host.CmsConstructorHostState
import com.torletor.platform.cms.constructor.host.CmsHostChannels
import com.torletor.platform.cms.constructor.host.CmsHostEmbeddingActions
import com.torletor.platform.cms.constructor.host.CmsHostPresentationPolicy
import com.torletor.platform.cms.constructor.host.rememberCmsHostDefaultDecorateWidget
import com.torletor.platform.cms.constructor.host.rememberCmsHostItems
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.extensions.ChangeStatusBarColorDisposableEffect

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ZooClubScreenBody(
    state: ZooClubViewState,
    onEffect: (ZooClubEffect) -> Unit,
    lazyListState: LazyListState,
) {
    // Keyed on state so the back action sees the current bottom-sheet visibility and does not keep
    // an old snapshot.
    LifecycleFixedBackHandler(
        onBack = remember(state, onEffect) {
            ZooClubBackAction(
                state = state,
                onEffect = onEffect,
            )
        },
    )
    LifecycleObserver(
        onLifecycleChanged = remember(onEffect) {
            ZooClubLifecycleAction(
                onEffect = onEffect,
            )
        }
    )

    val statusBarColor = LocalAppColors.current.backgroundPrimary
    ChangeStatusBarColorDisposableEffect(statusBarColor)

    // Alpha and rect are read by AppBar below, while index is only passed into the content body.
    val alphaState = remember { mutableStateOf(0f) }
    val rectState = remember { mutableStateOf<Rect?>(null) }
    val indexState = remember { mutableIntStateOf(0) }
    // Both host states stay null until the host first reports, so until then refresh and retry do
    // nothing and refreshing reads as false.
    val cmsHostState = remember { mutableStateOf<CmsConstructorHostState?>(null) }
    val cmsHostEmbeddingActions = remember {
        mutableStateOf<CmsHostEmbeddingActions?>(null)
    }
    val query = remember {
        CmsPageQuery(
            pageId = 11,
            typeId = 5
        )
    }
    val screenContext = remember {
        CmsScreenContext(
            screenType = CmsScreenType.ZOO_CLUB
        )
    }
    // This policy is created again on every recomposition, and only its decorate widget is
    // remembered.
    val presentationPolicy = CmsHostPresentationPolicy(
        decorateWidget = rememberCmsHostDefaultDecorateWidget()
    )
    // The item builder returned here goes to the content body, and the two channel callbacks fill
    // cmsHostState and cmsHostEmbeddingActions.
    val items = rememberCmsHostItems(
        query = query,
        context = screenContext,
        policy = presentationPolicy,
        channels = CmsHostChannels(
            onHostState = remember(onEffect) {
                ZooClubHostStateAction(
                    hostState = cmsHostState,
                    onEffect = onEffect,
                )
            },
            onHostActions = remember {
                ZooClubEmbeddingActionsSetter(
                    state = cmsHostEmbeddingActions,
                )
            },
        ),
    )

    val isHostRefreshing = cmsHostState.value?.isRefreshing == true
    // The refresh action reads the actions state when it is called, so it can be remembered
    // without keys and still reach actions that arrive later.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isHostRefreshing,
        onRefresh = remember {
            ZooClubRefreshAction(
                cmsHostEmbeddingActions = cmsHostEmbeddingActions,
            )
        },
    )

    // Holds the last membership value that triggered a reload. It starts as null, so the first
    // loaded non-null status differs from it.
    val isZooClubMember = remember {
        mutableStateOf<Boolean?>(null)
    }

    // Reloads the CMS page once the membership status is loaded and differs from the last one seen.
    LaunchedEffect(
        state.statusDataViewState.isZooClubMember,
        state.statusDataViewState.isLoading,
        cmsHostEmbeddingActions.value,
    ) {
        // For example, when loading ends with isZooClubMember true, the stored null differs, so
        // true is stored and a refresh is requested. Another pass with true does nothing, and a
        // later switch to false refreshes again.
        if (
            state.statusDataViewState.isLoading.not() &&
            isZooClubMember.value != state.statusDataViewState.isZooClubMember

        ) {
            isZooClubMember.value = state.statusDataViewState.isZooClubMember
            cmsHostEmbeddingActions.value?.refresh()
        }
    }

    // Pull-to-refresh is off while the host reports isLoading, and a null host state leaves it on.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(
                state = pullRefreshState,
                enabled = (cmsHostState.value?.isLoading == true).not(),
            )
    ) {
        CmsConstructorViewport(
            modifier = Modifier.fillMaxSize(),
            content = {
                ZooClubContentBody(
                    lazyListState = lazyListState,
                    indexState = indexState,
                    alphaState = alphaState,
                    rectState = rectState,
                    state = state,
                    onEffect = onEffect,
                    items = items,
                )
            },
        )
        // Reading both values here subscribes this body to alpha and rect changes.
        AppBar(
            isMemberElementsVisible = state.statusDataViewState.clubMemberElementsIsVisible,
            isLimitedElementsIsVisible = state.statusDataViewState.unavailableElementsIsVisible,
            alphaState = alphaState.value,
            appBarRectState = rectState.value,
            onEffect = onEffect,
        )
        BottomButtons(state, onEffect)

        Dialogs(state, onEffect)
        // Retry on the error screen goes to the CMS host through the shared embedding actions.
        FullScreenErrorContent(
            state = state.fullScreenErrorViewState,
            onEffect = onEffect,
            onCmsHostRetry = remember {
                ZooClubRetryAction(
                    cmsHostEmbeddingActions = cmsHostEmbeddingActions,
                )
            },
        )
        FullScreenLoadingProfile(state.isFullScreenLoadingProfile)
        HandleOverlay(state.leaveViewState.isLoading)

        // Drawn last, so it sits above every overlay at the top centre.
        PullRefreshIndicator(
            refreshing = cmsHostState.value?.isRefreshing == true,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = LocalAppColors.current.mainPrimary,
        )
    }
}
