/*
 * Builds the home screen's content inside full-visibility tracking, and sets up back handling, a
 * start-of-lifecycle callback, the delivery price banner height and bottom sheet dismissal. It
 * reads the current home view state and the rate-order sheet's visibility to build three blockers:
 * the overlay queue, the home bottom sheet and the rate-order sheet. Tracking is enabled only when
 * there is no full-screen error and the CMS host has reached the Ready load state. All constructor
 * inputs, plus the values derived here, are passed on to HomeScreenTrackedContent, which is built
 * and invoked inside the tracking provider.
 */
package com.torletor.platform.main.home.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember

import com.torletor.platform.catalog.similar.GoodsSimilarFragmentCallback
import com.torletor.platform.cms.constructor.host.CmsConstructorHostLoadState
import com.torletor.platform.cms.constructor.host.CmsConstructorHostState
import com.torletor.platform.helpers.android.FullVisibilityBlocker
import com.torletor.platform.helpers.android.FullVisibilityHostState
import com.torletor.platform.helpers.android.FullVisibilityTrackingProvider
import com.torletor.platform.helpers.android.buildFullVisibilityBlockers
import com.torletor.platform.main.home.HomeViewModel
import com.torletor.platform.main.home.HomeViewState
import com.torletor.platform.user.RateOrderBottomSheetVisibility
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleOnStartObserver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeScreenFullVisibilityContent(
    private val homeState: MutableState<HomeViewState>,
    private val scope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState,
    private val visibility: RateOrderBottomSheetVisibility,
    private val onAction: (Any?) -> Unit,
    private val cmsHostState: MutableState<CmsConstructorHostState?>,
    private val sheetOffset: MutableFloatState,
    private val containerState: MutableState<Boolean>,
    private val dismissState: MutableState<Boolean>,
    private val viewModel: HomeViewModel,
    private val offsetState: MutableFloatState,
    private val offsetThreshold: Float,
    private val sheetState: ModalBottomSheetState,
    private val errorState: MutableState<HomeViewState.FullScreenError?>,
    private val overlayState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Having no keys, remember builds this callback once and keeps it across recompositions,
        // even if a different onAction is passed later.
        val onDismiss = remember(
            calculation = { HomeScreenActionCallback(onAction) }
        )
        // Rebuilt only when the homeState holder object changes, not when its value changes; it
        // also receives the dismiss callback created above.
        val onBackPress =
            remember(
                homeState,
                calculation = { HomeScreenBackCallback(onAction, onDismiss, homeState) }
            )
        LifecycleFixedBackHandler(
            sameBackAction = onBackPress
        )
        // Remembered without keys, so the same instance is kept for the lifetime of this
        // composition.
        val onStart = remember(
            calculation = { GoodsSimilarFragmentCallback(onAction, 1) }
        )
        LifecycleOnStartObserver(
            onStart = onStart
        )
        // Calls the text provider on every recomposition; a null provider leaves infoText null.
        val infoText = homeState.value.deliveryPriceInfoViewState.infoText?.invoke()
        // Both the flag and some text are required: isVisible true with infoText null or "" still
        // hides the banner.
        val isDeliveryPriceInfoVisible =
            homeState.value.deliveryPriceInfoViewState.isVisible && !infoText.isNullOrEmpty()
        // The banner height is passed down as a plain number: 40 when the banner shows, otherwise
        // 0.
        val deliveryPriceInfoBannerHeightDp = if (isDeliveryPriceInfoVisible) 40f else 0f
        // Because hide suspends and a dismiss callback is not a suspending function, the hide runs
        // in the given scope. The trailing Unit makes the lambda return Unit rather than the
        // launched Job.
        val onBottomSheetCloseClick = remember(
            scope,
            bottomSheetState,
            calculation = {
                {
                    scope.launch { hideBottomSheet(bottomSheetState) }
                    Unit
                }
            }
        )
        // Created once and shared between the tracking provider and the tracked content below.
        val fullVisibilityHostState = remember { FullVisibilityHostState() }
        val homeViewState = homeState.value
        // Collected as Compose state so that a change in rate-order sheet visibility triggers
        // recomposition.
        val isRateOrderBottomSheetVisible = visibility.isBottomSheetVisible().collectAsState()
        // Keyed on the same three booleans it wraps, so the blocker set is rebuilt only when one
        // of them changes.
        val homeFullVisibilityBlockers =
            remember(
                homeViewState.isOverlayQueueBlockingFullVisibility,
                homeViewState.bottomSheetViewState.isShow(),
                isRateOrderBottomSheetVisible.value,
                calculation = {
                    buildFullVisibilityBlockers(
                        FullVisibilityBlocker(homeViewState.isOverlayQueueBlockingFullVisibility),
                        FullVisibilityBlocker(homeViewState.bottomSheetViewState.isShow()),
                        FullVisibilityBlocker(isRateOrderBottomSheetVisible.value)
                    )
                }
            )
        // A null cmsHostState gives a null loadState, which is not Ready, so tracking stays
        // disabled until CMS content loads.
        FullVisibilityTrackingProvider(
            hostState = fullVisibilityHostState,
            blockers = homeFullVisibilityBlockers,
            enabled = homeViewState.fullScreenError == null && cmsHostState.value?.loadState == CmsConstructorHostLoadState.Ready,
            content = {
                HomeScreenTrackedContent(
                    fullVisibilityHostState = fullVisibilityHostState,
                    sheetOffset = sheetOffset,
                    onAction = onAction,
                    containerState = containerState,
                    dismissState = dismissState,
                    viewModel = viewModel,
                    offsetState = offsetState,
                    offsetThreshold = offsetThreshold,
                    deliveryPriceInfoBannerHeightDp = deliveryPriceInfoBannerHeightDp,
                    bottomSheetState = bottomSheetState,
                    onDismissRequest = onBottomSheetCloseClick,
                    sheetState = sheetState,
                    errorState = errorState,
                    isDeliveryPriceInfoVisible = isDeliveryPriceInfoVisible,
                    homeState = homeState,
                    cmsHostState = cmsHostState,
                    overlayState = overlayState
                )()
            }
        )
    }
}
