/*
 * Builds the home screen and its overlays. HomeScreenContent collects the view model's state,
 * creates the sheet states and shared mutable holders once, provides the CMS bounds and exclude
 * registries, and passes everything to HomeContent. HomeScreenOverlays takes one HomeViewState
 * snapshot and draws the onboarding tips, the store address warning, the floating actions and the
 * two bottom sheets. ObserveCmsHostRefreshOnScreenResume calls refresh on the CMS host once per
 * new request id. Every user action goes back as a HomeEffect, which HomeScreenContent routes to
 * model.acceptEffect.
 */
package com.torletor.platform.main.home.content

import android.app.Application
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.lansatec.core.feature.getComponent
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.cms.constructor.core.android.bounds.InMemoryCmsBoundsRegistry
import com.torletor.platform.cms.constructor.core.android.InMemoryCmsExcludeOverlayRegistry
import com.torletor.platform.cms.constructor.core.android.LocalCmsExcludeOverlayRegistry
import com.torletor.platform.cms.constructor.core.android.bounds.LocalCmsBoundsRegistry
import com.torletor.platform.cms.constructor.core.android.visibility.cmsExcludeFromConstructorOverlays
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.host.CmsConstructorHostState
import com.torletor.platform.cms.constructor.host.CmsHostEmbeddingActions
import com.torletor.platform.helpers.android.VisibilityTrackingProvider
import com.torletor.platform.main.android.ui.bottomsheet.PopupBottomSheet
import com.torletor.platform.main.android.ui.floatingaction.FloatingAction
import com.torletor.platform.main.home.HomeViewModel
import com.torletor.platform.main.home.HomeViewState
import com.torletor.platform.main.home.UiType
import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect
import com.torletor.platform.main.home.mvi.effects.CmsHostStateEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.OnBoardingEffect
import com.torletor.platform.main.home.mvi.effects.PopupEffect
import com.torletor.platform.rate.RateApi
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit

@Composable
fun HomeScreenContent(model: HomeViewModel) {
    val coroutineScope = rememberCoroutineScope()
    // Reading viewState.value below subscribes this function, so every new emission of
    // viewStateFlow recomposes it.
    val viewState = model.viewStateFlow.collectAsState()
    // Remembered without keys, so children get the same lambda instance on every recomposition,
    // bound to the model seen on first composition.
    val effect = remember {
        { homeEffect: HomeEffect -> model.acceptEffect(homeEffect) }
    }
    // The application object is also the key for the remember below, so the rate component is
    // looked up once rather than on each recomposition.
    val application = LocalContext.current.applicationContext as Application
    val isRateOrderSheetEnabled = remember(application) {
        application.getComponent(RateApi::class.java).rateOrderBottomSheetVisibility
    }
    // Rejecting HalfExpanded means this sheet can only be confirmed into Hidden or Expanded.
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, confirmValueChange = {
        it != ModalBottomSheetValue.HalfExpanded
    })
    // Only Hidden passes confirmValueChange, so any other target value this sheet state is asked
    // to confirm is refused.
    val popupBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, confirmValueChange = {
        it == ModalBottomSheetValue.Hidden
    })
    val isSearchSheetVisible = remember { mutableStateOf(false) }
    // HomeContent receives this MutableState itself, so a write from inside it changes cms below
    // and restarts the LaunchedEffect.
    val cmsHostState = remember { mutableStateOf<CmsConstructorHostState?>(null) }
    val cmsConstructorHostEmbeddingActions = remember {
        mutableStateOf<CmsHostEmbeddingActions?>(null)
    }
    val cms = cmsHostState.value
    // Keyed on the host state value, so the effect runs on first composition and again whenever a
    // different (by equals) host state is stored.
    LaunchedEffect(cms) {
        val current = cmsHostState.value
        // A null anywhere in the chain gives false; for example, a null host state sends
        // SearchWidgetPresent(false) and then HostStateChanged(null).
        val hasSearch =
            current?.structureEntry?.structure?.descriptors?.any {
                it.type == WidgetType.SEARCH
            } ?: false
        // The search flag is sent before the host state itself, and both go through the same
        // model.acceptEffect path.
        effect(CmsHostStateEffect.SearchWidgetPresent(hasSearch))
        effect(CmsHostStateEffect.HostStateChanged(current))
    }
    // The request id comes from the current view state; refresh happens only when the host actions
    // are set and the id is higher than the last one handled.
    ObserveCmsHostRefreshOnScreenResume(
        refreshRequestId = viewState.value.cmsHostRefreshOnScreenResumeRequestId,
        hostActions = cmsConstructorHostEmbeddingActions.value,
    )
    // NaN marks a toolbar that has not been measured yet; the store address warning checks
    // isFinite before using it.
    val toolbarHeightPx = remember { mutableFloatStateOf(Float.NaN) }
    val bottomBarHeightPx = remember { mutableFloatStateOf(0f) }
    // Converted with the current density on each composition; at a density of 2.75, 13 dp becomes
    // 35.75 px.
    val fabBottomOffsetPx = with(LocalDensity.current) { 13.dp.toPx() }
    val isExpandedFloatingAction = remember { mutableStateOf(false) }
    val isHiddenFloatingAction = remember { mutableStateOf(false) }
    // Remembered so the same registry instances live as long as this composition and are shared
    // through the composition locals below.
    val cmsConstructorBoundsRegistry = remember { InMemoryCmsBoundsRegistry() }
    val cmsConstructorExcludeRegistry = remember { InMemoryCmsExcludeOverlayRegistry() }
    UIKitTheme(false) {
        // The remembered callback casts each value it gets to HomeEffect and passes it to effect,
        // so lifecycle events reach the model the same way as user actions.
        LifecycleObserver(remember { HomeScreenContentKtExternalSyntheticLambda6 { effect(it as HomeEffect) } })
        CompositionLocalProvider(LocalCmsBoundsRegistry provides cmsConstructorBoundsRegistry) {
            CompositionLocalProvider(LocalCmsExcludeOverlayRegistry provides cmsConstructorExcludeRegistry) {
                DefaultApplicationBackground {
                VisibilityTrackingProvider("Home") {
                // The mutable holders are passed rather than their values, so HomeContent and its
                // children can both read and write the shared state.
                HomeContent(
                    onEffect = effect,
                    viewState = viewState,
                    bottomNavigationCoroutineScope = coroutineScope,
                    bottomSheetState = bottomSheetState,
                    isRateOrderAvailable = isRateOrderSheetEnabled,
                    cmsConstructorHostState = cmsHostState,
                    onToolbarHeightCalculated = { toolbarHeightPx.floatValue = it },
                    isExpandedFloatingAction = isExpandedFloatingAction,
                    isHiddenFloatingAction = isHiddenFloatingAction,
                    model = model,
                    bottomBarHeightPx = bottomBarHeightPx,
                    initialBottomNavButtonOffsetPx = fabBottomOffsetPx,
                    popupBottomSheetState = popupBottomSheetState,
                    isSearchSheetVisible = isSearchSheetVisible,
                    cmsConstructorHostEmbeddingActions = cmsConstructorHostEmbeddingActions,
                )
                }
                }
            }
        }
    }
}

@Composable
fun HomeScreenOverlays(
    viewState: HomeViewState,
    onEffect: (HomeEffect) -> Unit,
    toolbarHeightPx: MutableFloatState,
    bottomBarHeightPx: MutableFloatState,
    initialBottomNavButtonOffsetPx: Float,
    bottomNavButtonOffsetPx: Dp,
    isExpandedFloatingAction: MutableState<Boolean>,
    isHiddenFloatingAction: MutableState<Boolean>,
    bottomSheetState: ModalBottomSheetState,
    bottomSheetCloseAction: () -> Unit,
    popupBottomSheetState: ModalBottomSheetState,
    isSearchSheetVisible: MutableState<Boolean>,
) {
    val isShowProfileOnboarding = viewState.isShownOnBoardingProfile
    val notificationsOnBoardingViewState = viewState.notificationsOnBoardingViewState
    val mode = viewState.uiType
    val modifier = Modifier

    // zIndex(1f) draws this box above siblings in the same parent that keep the default zIndex of
    // 0.
    if (isShowProfileOnboarding) {
        Box(
            modifier = modifier.zIndex(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // These callbacks are remembered without keys, so they keep the onEffect passed on the
            // first composition of this call site.
            ProfileOnboardingTip(
                onboardingShown = remember { { onEffect(AnalyticsEffect.NewTabBarOnboardingMainShown) } },
                onDismiss = remember {
                    {
                        // The analytics close event is sent before the onboarding close effect.
                        onEffect(AnalyticsEffect.NewTabBarOnboardingMainClose)
                        onEffect(OnBoardingEffect.OnBoardingProfile.Close)
                    }
                }
            )
        }
    }

    // The voice search tip needs both the onboarding flag and the AI search endpoint flag to be
    // set.
    if (viewState.isShownOnBoardingVoiceSearchAi && viewState.catalogAiSearchEndpointEnabled) {
        Box(
            modifier = modifier.zIndex(1f),
            contentAlignment = Alignment.TopStart
        ) {
            VoiceSearchOnboardingTip(
                onboardingShown = remember { { onEffect(AnalyticsEffect.VoiceSearch.InfoShown()) } },
                onButtonClick = remember {
                    {
                        onEffect(AnalyticsEffect.VoiceSearch.InfoPressed())
                        onEffect(OnBoardingEffect.VoiceSearchAi.Close)
                    }
                },
                onOverlayClick = remember { { onEffect(OnBoardingEffect.VoiceSearchAi.Close) } },
            )
        }
    }

    if (viewState.missionsViewState.isShowStoreAddressWarning) {
        // On the start page the dialog waits until the toolbar height is known
        val shouldHideDialog = mode == UiType.WITH_START_PAGE &&
            !toolbarHeightPx.floatValue.isFinite()
        if (!shouldHideDialog) {
            val storeAddressWarningOffset = if (mode == UiType.WITH_START_PAGE) {
                // With toolbar 200 px, bottom bar 150 px and the 35.75 px FAB offset, the dialog
                // offset is 200 - 150 + 35.75 = 85.75 px.
                toolbarHeightPx.floatValue - bottomBarHeightPx.floatValue + initialBottomNavButtonOffsetPx
            } else {
                0f
            }
            StoreAddressWarningDialog(
                modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
                offsetPx = storeAddressWarningOffset,
                onChangeClick = remember { { onEffect(OnBoardingEffect.StoreAddressWarning.ConfirmKeep) } },
                onCancelClick = remember { { onEffect(OnBoardingEffect.StoreAddressWarning.Hide) } },
                onStartHideTimer = remember { { onEffect(OnBoardingEffect.StoreAddressWarning.StartTimer) } }
            )
        }
    }

    val floatingActionViewState = viewState.floatingActionViewState
    // FloatingAction is composed in every state; its callbacks are built again on each
    // recomposition so they capture the current floatingActionViewState.
    Box(modifier = Modifier.fillMaxSize()) {
        FloatingAction(
            state = floatingActionViewState,
            visibility = isExpandedFloatingAction,
            visibileBadgeAnalog = isHiddenFloatingAction,
            bottomPadding = bottomNavButtonOffsetPx,
            delegate = HomeScreenFloatingActionCallbacks(
                onShown = FloatingActionShownCallback(floatingActionViewState, onEffect),
                onClick = FloatingActionClickCallback(floatingActionViewState, onEffect),
                onClose = FloatingActionCloseCallback(onEffect),
            ),
            hasShadow = viewState.isNewOfferNewUserStyleEnabled,
        )
    }

    // The notifications floating action is drawn at every step except GONE.
    if (notificationsOnBoardingViewState.step != HomeViewState.NotificationsOnBoardingViewState.Step.GONE) {
        DrawNotificationsFloatingAction(
            state = notificationsOnBoardingViewState,
            onEffect = onEffect
        )
    }
    // The title comes from whichever variant the bottom sheet state holds; Empty gives an empty
    // title.
    val state = viewState.bottomSheetViewState
    val bottomSheetData = BottomSheetData(
        title = when (state) {
            is HomeViewState.BottomSheetViewState.ReviewItems -> state.title
            is HomeViewState.BottomSheetViewState.RecentOrdersChoice -> state.title
            is HomeViewState.BottomSheetViewState.InfoModal -> state.title
            is HomeViewState.BottomSheetViewState.MissionsChoice -> state.title
            is HomeViewState.BottomSheetViewState.CartChange -> state.title
            HomeViewState.BottomSheetViewState.Empty -> ""
        },
        content = bottomSheetContent(
            viewState = state,
            effect = onEffect,
            goToServices = bottomSheetCloseAction,
            deliveryMissionsBottomSheetViewState = viewState.bottomSheetDeliveryMissionViewState
        ),
    )
    // Keyed on bottomSheetCloseAction, so a new close action gives a new onCloseClick lambda; an
    // unchanged one keeps the same instance.
    BottomSheetUiKit(
        data = bottomSheetData,
        sheetState = bottomSheetState,
        onCloseClick = remember(bottomSheetCloseAction) { { bottomSheetCloseAction() } },
        content = {},
    )
    // While the popup is visible, a full-size box marked to be left out of the constructor
    // overlays sits under the popup sheet.
    if (viewState.popupBottomSheetState.isVisible) {
        Box(
            Modifier.fillMaxSize().cmsExcludeFromConstructorOverlays()
        )
    }
    // Two different states are used here: the view state's popupBottomSheetState describes the
    // popup and whether it is visible, while the parameter is the Material sheet state made in
    // HomeScreenContent.
    PopupBottomSheet(
        state = viewState.popupBottomSheetState,
        sheetState = popupBottomSheetState,
        onClose = remember { { onEffect(PopupEffect.Dismiss) } },
        onClick = remember {
            // The click handler gets the search sheet visibility holder and a lambda that casts
            // its argument to HomeEffect before calling onEffect.
            HomeScreenContentKtExternalSyntheticLambda32(isSearchSheetVisible) { onEffect(it as HomeEffect) }
        }
    )
}

@Composable
fun ObserveCmsHostRefreshOnScreenResume(
    refreshRequestId: Int,
    hostActions: CmsHostEmbeddingActions?,
) {
    // Holds the last request id acted on; it starts at 0 and is kept across recompositions, but
    // resets if this composable leaves composition.
    val handledRefreshRequestId = remember { mutableIntStateOf(0) }
    // Relaunches whenever either the request id or the host actions change, so a request that
    // arrives before the actions exist is handled once they are set.
    LaunchedEffect(refreshRequestId, hostActions) {
        if (hostActions == null) return@LaunchedEffect
        // Zero counts as no request, so the first composition with the default id never refreshes.
        if (refreshRequestId == 0) return@LaunchedEffect
        // For example, with 3 already handled, a relaunch with id 3 (such as after new host
        // actions) does nothing, while id 4 refreshes once.
        if (refreshRequestId <= handledRefreshRequestId.intValue) return@LaunchedEffect
        // The id is recorded before refresh is called, so a later relaunch with the same id does
        // not refresh again.
        handledRefreshRequestId.intValue = refreshRequestId
        hostActions.refresh()
    }
}
