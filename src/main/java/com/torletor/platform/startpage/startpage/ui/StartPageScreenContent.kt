/*
 * Builds the start page screen in Compose and routes every user action out as a StartPageEffect
 * through one callback. The public StartPageScreenContent collects the view model's state and gets
 * the rate-order visibility object from the application component, then calls StartPageScreen.
 * StartPageScreen holds the scroll state and density-based corner sizes, runs the
 * location-permission decision, and wraps the private content in a CMS places scope. The private
 * content lays out the sections in a scrolling column and stores onboarding highlight rectangles
 * in a shared map as sections are positioned. It then stacks the onboarding, dialog, FAB and
 * fullscreen-error layers on top inside one Box.
 */
package com.torletor.platform.startpage.startpage.ui

import android.Manifest
import android.app.Application
import android.util.SparseArray
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onSizeChanged
import com.torletor.platform.startpage.startpage.InStoreButtonVariant
import com.torletor.platform.startpage.startpage.MissionsViewState
import com.torletor.platform.startpage.startpage.OrderStatusWidgetPlacement
import com.torletor.platform.cms.constructor.core.models.places.CmsPlace
import com.torletor.platform.startpage.startpage.ui.cmsplace.StartPageCmsPlaceSlot
import androidx.compose.ui.layout.LayoutCoordinates
import com.torletor.platform.startpage.startpage.NearbyStoresViewState
import com.torletor.platform.startpage.startpage.ui.navigationbuttons.NavigationButtons
import com.torletor.platform.startpage.startpage.ui.onboarding.OnboardingComposeState
import com.torletor.platform.startpage.startpage.ui.onboarding.OnboardingSteps
import com.torletor.platform.startpage.startpage.ui.onboarding.StartPageOnboarding
import com.torletor.platform.startpage.startpage.ui.onboarding.putOnboardingStateIfChanged
import com.torletor.platform.startpage.startpage.ui.topsection.CardErrorInfo
import com.torletor.platform.startpage.startpage.ui.topsection.ErrorWithCachedCard
import com.torletor.platform.startpage.startpage.ui.topsection.TopSection
import com.torletor.uikit.LocalAppDimens
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.feature.getComponent
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacePage
import com.torletor.platform.cms.constructor.places.ProvideCmsPlacesScreenScope
import com.torletor.platform.rate.RateApi
import com.torletor.platform.startpage.startpage.AddressLocationPermissionViewState
import com.torletor.platform.startpage.startpage.BonusCardsViewState
import com.torletor.platform.startpage.startpage.ErrorHeaderViewState
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.StartPageViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.ui.bottomsheet.StartPageBottomSheet
import com.torletor.platform.user.RateOrderBottomSheetVisibility
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.platform.view.state.android.LifecycleOnStartObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Buttons
import kotlinx.coroutines.flow.MutableStateFlow

private val bottomSheetVisibleFlow = MutableStateFlow(false)

/**
 * Draws the bottom sheet, then an error layer only while errorHeaderViewState is non-null, then
 * the address-setup loading overlay.
 */
@Composable
fun Dialogs(state: StartPageViewState, onEffect: (StartPageEffect) -> Unit) {
    // The visibility lambda is remembered on onEffect, so a new lambda is built only when the
    // callback changes; each change is sent as a BottomSheet.State effect.
    StartPageBottomSheet(
        state.bottomSheetViewState,
        remember(onEffect) { { isVisible: Boolean -> onEffect(StartPageEffect.BottomSheet.State(isVisible)) } },
        onEffect
    )

    val bonusCardsViewState = state.loyaltyViewState.bonusCardsViewState
    // When bonus cards loaded successfully, the cached card is shown together with the error; any
    // other bonus state falls back to a full ErrorScreen with a refresh action. Nothing is drawn
    // when there is no error header.
    state.errorHeaderViewState?.let { error ->
        if (bonusCardsViewState is BonusCardsViewState.Success) {
            ErrorWithCachedCard(bonusCardsViewState, error, onEffect)
        } else {
            ErrorScreen(
                title = stringResource(id = R.string.lp_start_page_card_one_card_error_screen_title),
                subtitle = stringResource(
                    id = R.string.lp_start_page_card_one_card_error_screen_description
                ),
                buttonText = stringResource(id = R.string.lp_start_page_refresh),
                actions = {
                    ErrorHeaderAction(state = state, errorHeaderViewState = error, onEffect = onEffect)
                },
                error = error.error,
                throwable = error.throwable,
                isLoading = error.isLoading,
                errorOrigin = "start_page_missions_load_cached_card"
            )
        }
    }
    // Emitted last, so inside the parent Box it is drawn over the sheet and the error layers
    // above.
    LoadingOverlay(isLoading = state.isAddressSetupLoading)
}

/**
 * The button's spinner follows the error header's isLoading, and a click sends Reload.
 */
@Composable
private fun ErrorHeaderAction(
    state: StartPageViewState,
    errorHeaderViewState: ErrorHeaderViewState,
    onEffect: (StartPageEffect) -> Unit
) {
    Buttons.PrimaryButton(
        text = stringResource(id = R.string.lp_start_page_refresh),
        isLoading = errorHeaderViewState.isLoading,
        onClick = { onEffect(StartPageEffect.Reload) }
    )
}

/**
 * isFabShown is created in StartPageScreen and only passed down to here; this file never reads it.
 */
@Composable
fun LaunchedEffects(scrollState: ScrollState, isFabShown: MutableState<Boolean>) {
    StartPageFloatingActionScrollEffects(scrollState, isFabShown)
}

/**
 * Draws nothing when there is no fullscreen error. Otherwise it fills the whole Box with the
 * opaque primary background, so the content underneath is hidden. Reload is sent through a lambda
 * remembered on onEffect.
 */
@Composable
fun DrawFullscreenError(state: StartPageViewState, onEffect: (StartPageEffect) -> Unit) {
    state.fullscreenErrorViewState?.let { error ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalAppColors.current.backgroundPrimary, RectangleShape),
            contentAlignment = Alignment.TopStart,
            content = {
                ErrorScreen(
                    modifier = Modifier.testTag("FullscreenError"),
                    title = error.title,
                    subtitle = error.subtitle,
                    buttonText = stringResource(id = R.string.lp_start_page_refresh),
                    error = error.error,
                    throwable = error.throwable,
                    isLoading = error.isLoading,
                    errorOrigin = "start_page_missions_load",
                    onAction = remember(onEffect) { { onEffect(StartPageEffect.Reload) } }
                )
            }
        )
    }
}

/**
 * checkLocationPermissionGranted decides whether the permission step reports a grant right away or
 * may ask the system. onRequestLocationPermission is called at most once per saved checkPermission
 * flag.
 */
@Composable
fun StartPageScreen(
    viewState: StartPageViewState,
    effect: (StartPageEffect) -> Unit,
    observer: RateOrderBottomSheetVisibility,
    checkLocationPermissionGranted: Boolean,
    onRequestLocationPermission: () -> Unit
) {
    val scrollState = rememberScrollState()
    val isFabShown = remember { mutableStateOf(false) }
    val visibilityMap = remember {
        SnapshotStateMap<Int, SmallCardVisibilityState>()
    }
    val density = LocalDensity.current
    // The dp sizes are converted to pixels only when density changes. For example, at density 2.0
    // the 16.dp radius becomes CornerRadius(32f, 32f) and 12.dp becomes 24f.
    val cornerRadius = remember(density) {
        with(density) { CornerRadius(16.dp.toPx(), 16.dp.toPx()) }
    }
    val cornerSize = remember(density) {
        with(density) { 12.dp.toPx() }
    }

    val categoryCornerRadius = remember(density) {
        with(density) { 16.dp.toPx() }
    }
    var portionContainerHeightPx by remember {
        mutableStateOf(IntSize.Zero)
    }
    var isPortionContainerAtBottom =
        remember { mutableStateOf(false) }

    // Every lifecycle event is forwarded as LifecycleChanged; the lambda is remembered on effect
    // so the observer keeps the same callback.
    LifecycleObserver(remember(effect) { { event -> effect(StartPageEffect.LifecycleChanged(event)) } })

    // rememberSaveable keeps the flag across configuration changes, so the permission decision
    // below is not repeated after a rotation.
    var checkPermission by rememberSaveable {
        mutableStateOf(false)
    }

    // The effect restarts whenever the permission view state changes. Loading is skipped, so the
    // decision waits for a real result. Once the flag is set, later changes do nothing.
    LaunchedEffect(viewState.addressLocationPermissionViewState) {
        if (viewState.addressLocationPermissionViewState !is AddressLocationPermissionViewState.Loading) {
            if (!checkPermission) {
                checkPermission = true
                // Granted means a LocPermissionChange(true) is sent. If it is not granted and
                // Success asks for a proposal, the system request is launched and no effect is
                // sent here. Every other case sends LocPermissionChange(false).
                if (checkLocationPermissionGranted) {
                    effect(StartPageEffect.LocPermissionChange(isGranted = true, shouldSkip = false))
                } else {
                    when (viewState.addressLocationPermissionViewState) {
                        is AddressLocationPermissionViewState.Success -> {
                            if (viewState.addressLocationPermissionViewState.shouldShowLocationProposal) {
                                onRequestLocationPermission.invoke()
                            } else {
                                effect(StartPageEffect.LocPermissionChange(isGranted = false, shouldSkip = false))
                            }
                        }
                        else ->
                            effect(StartPageEffect.LocPermissionChange(isGranted = false, shouldSkip = false))
                    }
                }
            }
        }
    }

    // Each onStart sends CheckEnabled, so notification status is checked again every time the
    // screen comes back to the foreground.
    LifecycleOnStartObserver(remember(effect) { { effect(StartPageEffect.NotificationsEffect.CheckEnabled) } })

    // The page key is remembered once. The StartPageCmsPlaceSlot calls inside the content run
    // within this start-page scope.
    ProvideCmsPlacesScreenScope(key = remember { CmsPlacePage.StartPage.pageKey }) {
        StartPageScreenContent(
            viewState = viewState,
            observer = observer,
            portionContainerHeightPx = portionContainerHeightPx,
            state = scrollState,
            onEffect = effect,
            visibilityMap = visibilityMap,
            isPortionContainerAtBottom = isPortionContainerAtBottom,
            isFabShown = isFabShown,
            cornerRadius = cornerRadius,
            cornerSize = cornerSize,
            categoryCornerRadius = categoryCornerRadius
        )
    }
}

/**
 * Lays out the start page sections in a scrolling column and records onboarding highlight
 * rectangles as they are positioned. After the column, the overlay layers are drawn.
 */
@Composable
private fun StartPageScreenContent(
    viewState: StartPageViewState,
    observer: RateOrderBottomSheetVisibility,
    portionContainerHeightPx: IntSize,
    state: ScrollState,
    onEffect: (StartPageEffect) -> Unit,
    visibilityMap: SnapshotStateMap<Int, SmallCardVisibilityState>,
    isPortionContainerAtBottom: MutableState<Boolean>,
    isFabShown: MutableState<Boolean>,
    cornerRadius: CornerRadius,
    cornerSize: Float,
    categoryCornerRadius: Float,
) {
    // Keyed by onboarding step. Each value holds the highlight rects, the corner radius, then the
    // following step and the preceding step. The layout callbacks below fill it, and
    // StartPageOnboarding reads it.
    val onboardingMap = remember { mutableStateMapOf<OnboardingSteps, OnboardingComposeState>() }
    // Updated from the outer Box's size. It is used by TopSection, by the width of the FIFTH
    // highlight and by the onboarding overlay.
    val screenSize = remember { mutableStateOf(IntSize.Zero) }
    val shouldScroll = remember { mutableStateOf(false) }
    // Any variant other than HIDDEN shows an in-store button and makes step THIRD part of the
    // onboarding chain.
    val isInStoreButtonEnabled = viewState.inStoreButtonVariant != InStoreButtonVariant.HIDDEN
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { screenSize.value = it }
    ) {
        // Only this column scrolls. The layers after it in the Box are drawn on top and stay
        // fixed.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(state)
        ) {
            TopSection(viewState, onEffect, onboardingMap, cornerRadius, screenSize.value)
            CardErrorInfo(viewState)
            if (viewState.showSubscriptionEntry) {
                StartPageCmsPlaceSlot(Modifier, CmsPlace.StartPage.SubscriptionEntry, 0)
            }
            // VARIANT_A puts the order-status slot under the top section and VARIANT_B puts it
            // under the navigation buttons. Any other placement shows neither slot.
            if (viewState.orderStatusWidgetPlacement == OrderStatusWidgetPlacement.VARIANT_A) {
                StartPageCmsPlaceSlot(Modifier, CmsPlace.StartPage.UnderTopSection, 0)
            }
            if (isInStoreButtonEnabled) {
                Spacer(modifier = Modifier.height(LocalAppDimens.current.paddingDimensions.twelveDpSpacing))
                // The button's bounds are taken in root coordinates, clipped to visible bounds, so
                // they match the overlay drawn at the Box root. They are stored as step THIRD,
                // which sits between SECOND and FOURTH.
                val onInStorePositioned = { coordinates: LayoutCoordinates ->
                    val rect = coordinates.findRootCoordinates().localBoundingBoxOf(coordinates, true)
                    putOnboardingStateIfChanged(
                        onboardingMap,
                        OnboardingSteps.THIRD,
                        rect,
                        OnboardingComposeState(
                            SparseArray<Rect>().apply { put(0, rect) },
                            cornerRadius,
                            OnboardingSteps.FOURTH,
                            OnboardingSteps.SECOND
                        )
                    )
                }
                // ANIMATED_WITH_LOYALTY uses InStoreButton, and every other visible variant uses
                // PurchasesInStoreButton. Both report their position through the same callback.
                if (viewState.inStoreButtonVariant == InStoreButtonVariant.ANIMATED_WITH_LOYALTY) {
                    InStoreButton(viewState, IAmShopModeAndClickInStore(onEffect), onInStorePositioned)
                } else {
                    PurchasesInStoreButton(viewState, IAmShopModeAndClickInStore(onEffect), onInStorePositioned)
                }
            }
            if (viewState.expStartPageButtonNavigationOff) {
                NavigationButtons(viewState.navigationButtonsViewState, onEffect)
            }
            if (viewState.orderStatusWidgetPlacement == OrderStatusWidgetPlacement.VARIANT_B) {
                StartPageCmsPlaceSlot(Modifier, CmsPlace.StartPage.UnderNavigationButtons, 0)
            }
            // The highlight spans the full root width and keeps only the section's vertical
            // bounds. For example, bounds from 400 to 700 in a 1080-wide root give Rect(0, 400,
            // 1080, 700). The next step is FINISH when nearby stores are hidden and FIFTH
            // otherwise. The previous step is THIRD when the in-store button is shown and SECOND
            // otherwise.
            MissionsSection(
                state = viewState.missionsViewState,
                onEffect = onEffect,
                onPositioned = { coordinates ->
                    val root = coordinates.findRootCoordinates()
                    val bounds = root.localBoundingBoxOf(coordinates, true)
                    val rect = Rect(0f, bounds.top, root.size.width.toFloat(), bounds.bottom)
                    val rects = SparseArray<Rect>().apply { put(0, rect) }
                    val nearbyStoresHidden = viewState.nearbyStoresViewState is NearbyStoresViewState.Hide
                    putOnboardingStateIfChanged(
                        onboardingMap,
                        OnboardingSteps.FOURTH,
                        rect,
                        OnboardingComposeState(
                            rects,
                            cornerRadius,
                            if (nearbyStoresHidden) OnboardingSteps.FINISH else OnboardingSteps.FIFTH,
                            if (isInStoreButtonEnabled) OnboardingSteps.THIRD else OnboardingSteps.SECOND
                        )
                    )
                    if (nearbyStoresHidden) onboardingMap.remove(OnboardingSteps.FIFTH)
                    putOnboardingStateIfChanged(
                        onboardingMap,
                        OnboardingSteps.ANTARES,
                        rect,
                        OnboardingComposeState(rects, cornerRadius, OnboardingSteps.FINISH, OnboardingSteps.NONE)
                    )
                }
            )
            StartPageCmsPlaceSlot(Modifier, CmsPlace.StartPage.UnderOnlineOrder, 1)
            // isCompact is true only when missions loaded successfully with the redesign flag set.
            // Any other missions state casts to null and gives false.
            RuntimeBrandSwitchSection(
                state = viewState.runtimeBrandSwitchViewState,
                isCompact = (viewState.missionsViewState as? MissionsViewState.Success)?.expStartPageRedesignMissions == true,
                onEffect = onEffect
            )
            GoalSection(
                state = viewState.goalsViewState,
                modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
                onClick = { onEffect(StartPageEffect.Navigation.ToGoalTasks()) },
                onVisible = { onEffect(StartPageEffect.Analytic.GoalShown) }
            )
            // A null id or aliasId becomes 0 and a null pickupEnable becomes false before
            // ShopPressedLambda gets them.
            NearbyStoresSection(
                state = viewState.nearbyStoresViewState,
                onStoreClick = { id, aliasId, marketType, pickupEnable ->
                    ShopPressedLambda(onEffect)(id ?: 0, aliasId ?: 0, marketType, pickupEnable ?: false)
                },
                onAllClick = {
                    onEffect(StartPageEffect.Analytic.AllStoresPressed)
                    onEffect(StartPageEffect.CheckPickupChange)
                },
                onLayout = { coordinates ->
                    if (viewState.nearbyStoresViewState !is NearbyStoresViewState.Hide) {
                        // Skipped while the section is hidden, so no FIFTH step is written then.
                        val bounds = coordinates.findRootCoordinates().localBoundingBoxOf(coordinates, true)
                        // The rect is padded 20px above and below and takes its width from
                        // screenSize rather than the root. For example, bounds from 900 to 1200 on
                        // a 1080-wide screen give Rect(0, 880, 1080, 1220).
                        val rect = Rect(0f, bounds.top - 20f, screenSize.value.width.toFloat(), bounds.bottom + 20f)
                        putOnboardingStateIfChanged(
                            onboardingMap,
                            OnboardingSteps.FIFTH,
                            rect,
                            OnboardingComposeState(
                                SparseArray<Rect>().apply { put(0, rect) },
                                cornerRadius,
                                OnboardingSteps.FINISH,
                                OnboardingSteps.FOURTH
                            )
                        )
                    }
                }
            )
            StartPageCmsPlaceSlot(Modifier, CmsPlace.StartPage.UnderNearbyStores, 2)
            // The trailing space comes from the view state, so the last slot can scroll clear of
            // anything pinned at the bottom.
            Spacer(modifier = Modifier.height(viewState.bottomSpase.dp))
        }
        // The onboarding overlay shares onboardingMap and screenSize with the column, so it draws
        // the rects recorded above on top of the content.
        if (viewState.onboardingViewState.showOnboarding) {
            StartPageOnboarding(onEffect, onboardingMap, screenSize, viewState, shouldScroll)
        }
        // The order sets the z-order: onboarding, then dialogs, then scroll effects, then the
        // fullscreen error, which covers everything.
        Dialogs(viewState, onEffect)
        LaunchedEffects(state, isFabShown)
        DrawFullscreenError(viewState, onEffect)
    }
}

/**
 * Connects the view model and the permission launcher to StartPageScreen. isViewMissions is passed
 * on as checkLocationPermissionGranted.
 */
@Composable
fun StartPageScreenContent(
    viewModel: StartPageViewModel,
    isViewMissions: Boolean,
    requestPermissions: ActivityResultLauncher<Array<String>>
) {
    // The method reference is remembered once, so the same callback instance goes down the tree
    // and keeps the remember(effect) lambdas stable.
    val effect: (StartPageEffect) -> Unit = remember { viewModel::effect }
    // Each new value in the view model's state flow triggers a recomposition with the latest
    // state.
    val viewState by viewModel.viewStateFlow.collectAsState()

    val context = LocalContext.current
    // The cast requires the application context to be an Application, which getComponent needs
    // below.
    val application = context.applicationContext as Application

    // The visibility object is looked up from the RateApi component only when the application
    // changes.
    val rateOrderBottomSheetVisibility = remember(application) {
        application.getComponent(RateApi::class.java).rateOrderBottomSheetVisibility
    }

    StartPageScreen(
        viewState = viewState,
        effect = effect,
        observer = rateOrderBottomSheetVisibility,
        checkLocationPermissionGranted = isViewMissions,
        onRequestLocationPermission = remember(requestPermissions) {
            {
                // Coarse and fine location are requested together in one launch. The result goes
                // to the callback the launcher was registered with.
                requestPermissions.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                )
            }
        }
    )
}
