/*
 * Builds the bar club screen in two overloads: one ties a BarClubViewModel to Compose, and the
 * other renders from view state alone. The view state comes from the model's state flow mapped
 * through its mapper. Rendering stacks a lazy list, an app bar, a leave dialog and a loading
 * overlay inside one Box. The list holds a header, a rounded sheet top, CMS-hosted items and a
 * leave button. Back presses, lifecycle changes, CMS host state changes and button taps all leave
 * through the single onEffect callback. The sheet top reports its height and bounds back into
 * local state, which the header and app bar read.
 */
package com.lansatec.clubs.barclub

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.dp
import com.lansatec.clubs.barclub.delegates.AppBarDelegate
import com.lansatec.clubs.barclub.delegates.HandleOverlay
import com.lansatec.clubs.barclub.delegates.HeaderDelegate
import com.lansatec.clubs.barclub.delegates.LeaveBarClubDialog
import com.lansatec.clubs.barclub.delegates.leaveButtonItem
import com.lansatec.clubs.barclub.delegates.roundedHeaderItem
import com.lansatec.clubs.barclub.mvi.BarClubEffect
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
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
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.extensions.ChangeStatusBarColorDisposableEffect
import com.torletor.uikit.scroll.rememberForeverLazyListState

@Composable
fun BarClubScreenContent(model: BarClubViewModel) {
    val scope = rememberCoroutineScope()
    // Remembered so the mapped flow is built once in this scope rather than on every
    // recomposition, which would restart collection.
    val stateFlow = remember {
        model.stateFlow.map(scope, model.stateToViewStateMapper)
    }
    val state by stateFlow.collectAsState()
    val listState = model.scrollStates.rememberForeverLazyListState()

    BarClubScreenContent(
        state = state,
        listState = listState,
        onEffect = remember { { effect: BarClubEffect -> model.dependencies.interactor.effect(effect) } }
    )
}

/**
 * Holds no model reference, so any state, list state and effect sink can drive it.
 */
@Composable
fun BarClubScreenContent(
    state: BarClubViewState,
    listState: LazyListState,
    onEffect: (BarClubEffect) -> Unit
) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            // Both this handler and the app bar's back button send Navigation.Back, so both paths
            // end in the same effect.
            LifecycleFixedBackHandler {
                onEffect(BarClubEffect.Navigation.Back)
            }

            LifecycleObserver { lifecycleState ->
                onEffect(BarClubEffect.OnLifecycleChanged(lifecycleState))
            }

            val uiColors = LocalAppColors.current
            ChangeStatusBarColorDisposableEffect(color = uiColors.lentaBar)

            // Stays 0f until the sheet-top item reports its height through onHeight; the header
            // and app bar both use it as their offset.
            var statusBarHeight by remember { mutableStateOf(0f) }
            // Stays null until the sheet-top item reports its bounds, and is then passed to the
            // app bar.
            var bounds by remember { mutableStateOf<Rect?>(null) }
            // Hold the latest values pushed by the CMS host channels below.
            var hostState by remember { mutableStateOf<CmsConstructorHostState?>(null) }
            var actions by remember { mutableStateOf<CmsHostEmbeddingActions?>(null) }
            // Remembered so the same query instance reaches rememberCmsHostItems on each
            // recomposition.
            val query = remember { CmsPageQuery(5, null, 1) }
            val screenContext = remember {
                CmsScreenContext(
                    screenType = CmsScreenType.LENTA_BAR
                )
            }
            // Unlike the query and context, this policy object is rebuilt on each recomposition;
            // only its decorateWidget is remembered.
            val presentation = CmsHostPresentationPolicy(
                decorateWidget = rememberCmsHostDefaultDecorateWidget()
            )
            // The returned delegate is applied to the LazyListScope further down. It inserts the
            // CMS items between the sheet top and the leave button. Each host state update is both
            // stored locally and forwarded as a HostStateChanged effect.
            val hostDelegate = rememberCmsHostItems(
                query = query,
                context = screenContext,
                policy = presentation,
                channels = CmsHostChannels(
                    onHostState = { state ->
                        hostState = state
                        onEffect(BarClubEffect.CmsHost.HostStateChanged(state))
                    },
                    onHostActions = { actions = it }
                )
            )

            // Children draw in declaration order, so the app bar, dialog and overlay sit above the
            // list.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    CmsConstructorViewport(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f, true)
                    ) {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            state = listState
                        ) {
                            item {
                                HeaderDelegate(
                                    offset = statusBarHeight,
                                    state = listState
                                )
                            }
                            // Fixed keys keep this item's identity stable while the CMS items
                            // after it change.
                            item(
                                key = "BAR_CLUB_SHEET_TOP",
                                content = roundedHeaderItem(
                                    shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                                    onHeight = { statusBarHeight = it },
                                    onBounds = { bounds = it }
                                )
                            )
                            hostDelegate(this)

                            item(key = "BAR_CLUB_LEAVE_BUTTON", content = leaveButtonItem(onEffect))
                        }
                    }
                }

                // Declared after the Column so it overlays the list, positioned from the offset
                // and bounds measured on the sheet top.
                AppBarDelegate(
                    offset = statusBarHeight,
                    bounds = bounds,
                    onBackClick = {
                        onEffect(BarClubEffect.Navigation.Back)
                    }
                )

                // Each button first sends its analytics effect, then the effect that accepts or
                // hides the dialog.
                LeaveBarClubDialog(
                    isVisible = state.isShowLeaveDialog,
                    onConfirm = {
                        onEffect(BarClubEffect.Analytics.LeaveAlertConfirm)
                        onEffect(BarClubEffect.LeaveBarClub.DialogAccepted)
                    },
                    onDismiss = {
                        onEffect(BarClubEffect.Analytics.LeaveAlertSkip)
                        onEffect(BarClubEffect.LeaveBarClub.HideDialog)
                    }
                )

                // Declared last in the Box, so it draws above the list and the app bar.
                HandleOverlay(state.isProcessLoading)
            }
        }
    }
}
