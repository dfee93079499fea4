package com.torletor.platform.startpage.startpage.ui

import android.Manifest
import android.app.Application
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
import com.torletor.platform.startpage.startpage.StartPageViewModel
import com.torletor.platform.startpage.startpage.StartPageViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.ui.bottomsheet.StartPageBottomSheet
import com.torletor.platform.user.RateOrderBottomSheetVisibility
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.platform.view.state.android.LifecycleOnStartObserver
import com.torletor.uikit.LocalAppColors
import kotlinx.coroutines.flow.MutableStateFlow

private val bottomSheetVisibleFlow = MutableStateFlow(false)

@Composable
fun Dialogs(state: StartPageViewState, onEffect: (StartPageEffect) -> Unit) {
    StartPageBottomSheet(
        state.bottomSheetViewState,
        remember(onEffect) { { bottomSheetEffect: StartPageEffect -> onEffect(bottomSheetEffect) } },
        onEffect
    )

    state.errorHeaderViewState?.let { error ->
        ErrorScreen(
            cardTitle = stringResource(id = R.string.lp_start_page_card_one_card_error_screen_title),
            cardSubtitle = stringResource(
                id = R.string.lp_start_page_card_one_card_error_screen_description
            ),
            actionTitle = stringResource(id = R.string.lp_start_page_refresh),
            actionContent = {
                ErrorHeaderAction(state = state, errorHeaderViewState = error, onEffect = onEffect)
            },
            error = error.error,
            throwable = error.throwable,
            isProgress = error.isLoading,
            tag = "start_page_missions_load_cached_card"
        )
    }
    LoadingOverlay(isVisible = state.isAddressSetupLoading)
}

@Composable
fun LaunchedEffects(scrollState: ScrollState, isFabShown: MutableState<Boolean>) {
    StartPageFloatingActionScrollEffects(scrollState, isFabShown)
}

@Composable
fun DrawFullscreenError(state: StartPageViewState, onEffect: (StartPageEffect) -> Unit) {
    // Nothing is drawn while there is no fullscreen error. When there is one, the filled
    // background covers the content behind it.
    state.fullscreenErrorViewState?.let { error ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalAppColors.current.backgroundPrimary, RectangleShape),
            contentAlignment = Alignment.TopStart,
            content = {
                ErrorScreen(
                    modifier = Modifier.testTag("FullscreenError"),
                    cardTitle = error.title,
                    cardSubtitle = error.subtitle,
                    actionTitle = stringResource(id = R.string.lp_start_page_refresh),
                    error = error.error,
                    throwable = error.throwable,
                    isProgress = error.isLoading,
                    tag = "start_page_missions_load",
                    onActionClick = remember(onEffect) { { onEffect(StartPageEffect.Refresh) } }
                )
            }
        )
    }
}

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
    // A snapshot map, so writes from child composables trigger recomposition of readers.
    val visibilityMap = remember {
        SnapshotStateMap<Int, SmallCardVisibilityState>()
    }
    val density = LocalDensity.current
    // Pixel sizes are recomputed only when density changes. At density 2.0, 16.dp gives a 32 px
    // radius on both axes.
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

    // Every lifecycle event of the host is forwarded as an effect.
    LifecycleObserver(remember(effect) { { event -> effect(StartPageEffect.Lifecycle(event)) } })

    // Saved across configuration changes and process recreation, so the one-time permission
    // decision below is not repeated after a rotation.
    var checkPermission by rememberSaveable {
        mutableStateOf(false)
    }

    // Restarts whenever the permission view state changes. Loading is ignored, so the decision
    // waits for a settled state and is then made at most once.
    LaunchedEffect(viewState.addressLocationPermissionViewState) {
        if (viewState.addressLocationPermissionViewState !is AddressLocationPermissionViewState.Loading) {
            if (!checkPermission) {
                checkPermission = true
                // This flag comes from isViewMissions in the caller. When it is true, the screen
                // reports a grant without asking the system.
                if (checkLocationPermissionGranted) {
                    effect(StartPageEffect.LocPermissionChange(isGranted = true, shouldSkip = false))
                } else {
                    when (viewState.addressLocationPermissionViewState) {
                        is AddressLocationPermissionViewState.Success -> {
                            // Only a Success state that asks for it opens the system dialog. Every
                            // other settled state is reported as not granted without skipping.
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

    // Sends Start on each onStart, including returns from the background.
    LifecycleOnStartObserver(remember(effect) { { effect(StartPageEffect.Start) } })

    ProvideCmsPlacesScreenScope(placePage = remember { CmsPlacePage.StartPage.pageKey }) {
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

@Composable
fun StartPageScreenContent(
    viewModel: StartPageViewModel,
    isViewMissions: Boolean,
    requestPermissions: ActivityResultLauncher<Array<String>>
) {
    // Created once with no keys, so every recomposition passes the same function instance and the
    // keyed remembers below keep their lambdas. A different viewModel passed later is not picked
    // up.
    val effect: (StartPageEffect) -> Unit = remember { viewModel::effect }
    val viewState by viewModel.viewStateFlow.collectAsState()

    val context = LocalContext.current
    // The component lookup is made on the Application taken from the composition's context.
    val application = context.applicationContext as Application

    // Keyed on the application, so the component lookup runs once rather than on every
    // recomposition.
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
                // Both permissions are requested in one launch so the system dialog can offer
                // approximate or precise access.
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
