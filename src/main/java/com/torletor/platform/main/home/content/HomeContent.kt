package com.torletor.platform.main.home.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.lansatec.core.error.android.error.ErrorScreen
import com.torletor.platform.cms.constructor.host.CmsConstructorHostLoadState
import com.torletor.platform.cms.constructor.host.CmsConstructorHostState
import com.torletor.platform.cms.constructor.host.CmsHostEmbeddingActions
import com.torletor.platform.helpers.android.FullVisibilityBlocker
import com.torletor.platform.helpers.android.FullVisibilityHostState
import com.torletor.platform.helpers.android.FullVisibilityTrackingProvider
import com.torletor.platform.helpers.android.buildFullVisibilityBlockers
import com.torletor.platform.main.home.HomeViewModel
import com.torletor.platform.main.home.HomeViewState
import com.torletor.platform.main.home.UiType
import com.torletor.platform.main.home.mvi.effects.ContentReloadTriggerEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.TabBarEffect
import com.torletor.platform.user.RateOrderBottomSheetVisibility
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.TabBarAdditionalViewLaunchedEffect
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun HomeContent(
    onEffect: (HomeEffect) -> Unit,
    viewState: State<HomeViewState>,
    bottomNavigationCoroutineScope: CoroutineScope,
    bottomSheetState: ModalBottomSheetState,
    isRateOrderAvailable: RateOrderBottomSheetVisibility,
    cmsConstructorHostState: MutableState<CmsConstructorHostState?>,
    onToolbarHeightCalculated: (Float) -> Unit,
    isExpandedFloatingAction: MutableState<Boolean>,
    isHiddenFloatingAction: MutableState<Boolean>,
    model: HomeViewModel,
    bottomBarHeightPx: MutableFloatState,
    initialBottomNavButtonOffsetPx: Float,
    popupBottomSheetState: ModalBottomSheetState,
    isSearchSheetVisible: MutableState<Boolean>,
    cmsConstructorHostEmbeddingActions: MutableState<CmsHostEmbeddingActions?>,
) {
    val state = viewState.value
    val toolbarHeightPx = remember { mutableFloatStateOf(Float.NaN) }
    val isOnTop = remember { mutableStateOf(true) }
    val isOnBottom = remember { mutableStateOf(false) }
    LaunchedEffect(isOnTop.value) {
        isExpandedFloatingAction.value = isOnTop.value
    }
    val bottomNavButtonOffset = with(LocalDensity.current) { initialBottomNavButtonOffsetPx.toDp() }
    val bottomSheetCloseAction = remember(bottomNavigationCoroutineScope, bottomSheetState) {
        BottomSheetCloseClick(bottomSheetState, bottomNavigationCoroutineScope)
    }
    LifecycleFixedBackHandler(
        enabled = state.uiType == UiType.WITH_START_PAGE,
        onBack = remember(onEffect) { BackToStartPageSystemClick(onEffect) },
    )
    val fullVisibilityHostState = remember { FullVisibilityHostState() }
    val isRateOrderBottomSheetVisible = isRateOrderAvailable.isBottomSheetVisible.collectAsState()
    val blockers = remember(
        state.isOverlayQueueBlockingFullVisibility,
        state.bottomSheetViewState.isShow(),
        isRateOrderBottomSheetVisible.value,
    ) {
        buildFullVisibilityBlockers(
            FullVisibilityBlocker(state.isOverlayQueueBlockingFullVisibility),
            FullVisibilityBlocker(state.bottomSheetViewState.isShow()),
            FullVisibilityBlocker(isRateOrderBottomSheetVisible.value),
        )
    }
    FullVisibilityTrackingProvider(
        hostState = fullVisibilityHostState,
        blockers = blockers,
        isTrackingEnabled = state.fullScreenError == null &&
            cmsConstructorHostState.value?.loadState == CmsConstructorHostLoadState.Ready,
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            when (state.uiType) {
                UiType.DEFAULT -> HomeScreenContentOld(
                    state = state,
                    onEffect = onEffect,
                    onEmbeddingActions = { cmsConstructorHostEmbeddingActions.value = it },
                    onHostState = { cmsConstructorHostState.value = it },
                    scrollToTopTrigger = isOnTop,
                    scrollToBottomTrigger = isOnBottom,
                )
                UiType.WITH_START_PAGE -> HomeScreenContentNew(
                    viewState = state,
                    effect = onEffect,
                    onHostActionsReady = { cmsConstructorHostEmbeddingActions.value = it },
                    onHostStateSinkReady = { cmsConstructorHostState.value = it },
                    onTopState = isOnTop,
                    onBottomState = isOnBottom,
                    setShowDP = {
                        toolbarHeightPx.floatValue = it
                        onToolbarHeightCalculated(it)
                    },
                    hint = model.animatedSearchHintFlow,
                )
            }
            val fullScreenError = state.fullScreenError
            if (fullScreenError == null) {
                HomeScreenOverlays(
                    viewState = state,
                    onEffect = onEffect,
                    toolbarHeightPx = toolbarHeightPx,
                    bottomBarHeightPx = bottomBarHeightPx,
                    initialBottomNavButtonOffsetPx = initialBottomNavButtonOffsetPx,
                    bottomNavButtonOffsetPx = bottomNavButtonOffset,
                    isExpandedFloatingAction = isExpandedFloatingAction,
                    isHiddenFloatingAction = isHiddenFloatingAction,
                    bottomSheetState = bottomSheetState,
                    bottomSheetCloseAction = bottomSheetCloseAction,
                    popupBottomSheetState = popupBottomSheetState,
                    isSearchSheetVisible = isSearchSheetVisible,
                )
            } else {
                ErrorScreen(
                    title = fullScreenError.title,
                    subtitle = fullScreenError.subtitle,
                    buttonText = stringResource(R.string.lp_main_listing_android_update),
                    isLoading = state.isReceiveMethodsLoading || cmsConstructorHostState.value?.isLoading == true,
                    onAction = {
                        onEffect(ContentReloadTriggerEffect.GlobalError)
                        if (cmsConstructorHostState.value?.loadState == CmsConstructorHostLoadState.Error) {
                            cmsConstructorHostEmbeddingActions.value?.retry()
                        }
                    },
                )
            }
        }
    }
    TabBarAdditionalViewLaunchedEffect(
        isElevationVisible = !isOnBottom.value,
        onElevationVisibilityChanged = { onEffect(TabBarEffect.ChangeTabBarElevationVisibility(it)) },
    )
    BottomSheetLaunchedEffects(
        bottomSheetState = bottomSheetState,
        bottomSheetViewState = state.bottomSheetViewState,
        effect = onEffect,
    )
    PopupBottomSheetLaunchedEffects(
        popupSheetState = popupBottomSheetState,
        popupViewState = state.popupBottomSheetState,
        popupIsClosedByButton = isSearchSheetVisible,
        effect = onEffect,
    )
}
