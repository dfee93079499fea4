/*
 * Builds the start page body as a full-size box holding a vertically scrolling column of sections,
 * with the onboarding overlay, floating action button, dialogs and fullscreen error stacked above
 * it, since later Box children draw over earlier ones. Which sections appear, and in what order,
 * depends on fields of the view state. Several sections report screen positions into the shared
 * offset map, shifted by the anchor, so the onboarding overlay can point at them. The box writes
 * its measured size into sizeState, which TopSection, the nearby stores filter and the onboarding
 * read back. User actions are forwarded through onAction.
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.torletor.platform.cms.constructor.core.models.places.CmsPlace
import com.torletor.platform.helpers.android.FullVisibilityHostState
import com.torletor.platform.main.android.ui.floatingaction.FloatingAction
import com.torletor.platform.startpage.startpage.InStoreButtonVariant
import com.torletor.platform.startpage.startpage.MissionsViewState
import com.torletor.platform.startpage.startpage.OrderStatusWidgetPlacement
import com.torletor.platform.startpage.startpage.StartPageViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageAction
import com.torletor.platform.startpage.startpage.ui.cmsplace.StartPageCmsPlaceSlot
import com.torletor.platform.startpage.startpage.ui.navigationbuttons.NavigationButtons
import com.torletor.platform.startpage.startpage.ui.onboarding.OnboardingSteps
import com.torletor.platform.startpage.startpage.ui.onboarding.StartPageOnboarding
import com.torletor.platform.startpage.startpage.ui.topsection.CardErrorInfo
import com.torletor.platform.startpage.startpage.ui.topsection.TopSection
import com.torletor.uikit.LocalAppDimens

/**
 * sizeState is written by this composable and read by it; alphaState is cleared on the fifth
 * onboarding step; startPageBodyOffsetPx and windowTopPx are used only to correct the missions
 * position.
 */
@Composable
internal fun StartPageScreenContentBody(
    hostState: FullVisibilityHostState,
    sizeState: MutableState<IntSize>,
    viewState: StartPageViewState,
    scrollState: ScrollState,
    onAction: (UiAction) -> Unit,
    map: SnapshotStateMap<String, Offset>,
    alphaState: MutableState<Boolean>,
    isAlphaStateResetNeeded: MutableState<Boolean>,
    anchor: Offset,
    startPageBodyOffsetPx: Float,
    windowTopPx: Float,
) {
    // Writing the measured size into sizeState makes composables that read sizeState.value
    // recompose when the box is resized; TopStart aligns every overlay child to the top-left
    // corner.
    Box(
        modifier = Modifier
            .fillMaxSize()
            // Reports the host bounds used for full-visibility tracking
            .onGloballyPositioned { coordinates -> hostState.onHostPositioned(coordinates) }
            .onSizeChanged { sizeState.value = it },
        contentAlignment = Alignment.TopStart,
    ) {
        val onboardingViewState = viewState.onboardingViewState
        val floatingActionViewState = viewState.floatingActionViewState
        val missionsViewState = viewState.missionsViewState
        val orderStatusWidgetPlacement = viewState.orderStatusWidgetPlacement

        Column {
            // The scroll state is hoisted, so the fifth onboarding step and LaunchedEffects can
            // move or watch this same column.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState),
            ) {
                TopSection(
                    viewState = viewState,
                    onAction = onAction,
                    map = map,
                    anchor = anchor,
                    size = sizeState.value,
                )

                CardErrorInfo(viewState)

                // At most one of the two order status slots below appears: VARIANT_A places it
                // under the top section and VARIANT_B under the navigation buttons.
                if (viewState.showSubscriptionEntry) {
                    StartPageCmsPlaceSlot(null, CmsPlace.StartPage.SubscriptionEntry, 0)
                }

                if (orderStatusWidgetPlacement == OrderStatusWidgetPlacement.VARIANT_A) {
                    StartPageCmsPlaceSlot(null, CmsPlace.StartPage.UnderTopSection, 0)
                }

                val inStoreButtonState = viewState.inStoreButtonVariant
                if (inStoreButtonState != InStoreButtonVariant.HIDDEN) {
                    // Keyed on the variant, so the refresh action fires when the button first
                    // shows and again whenever the variant switches between the two visible kinds;
                    // leaving HIDDEN and returning also restarts it.
                    LaunchedEffect(inStoreButtonState) {
                        onAction(StartPageAction.UiUpdate.InStoreButtonRefresh)
                    }
                    val dimensions = LocalAppDimens.current.paddingDimensions

                    Spacer(Modifier.height(dimensions.size12))

                    val onInStoreClick = {
                        onAction(StartPageAction.ButtonClick.OnInStoreClicked)
                    }
                    // Stores the button position relative to the anchor for the onboarding overlay
                    val onInStoreUpdate = { position: Offset ->
                        map["in_store_button"] = position - anchor
                    }
                    // The HIDDEN branch can't be reached inside this if but keeps the when
                    // exhaustive over the enum.
                    when (inStoreButtonState) {
                        InStoreButtonVariant.HIDDEN -> Unit

                        InStoreButtonVariant.ANIMATED_WITH_LOYALTY ->
                            InStoreButton(
                                viewState = viewState,
                                onInStoreClick = onInStoreClick,
                                onInStoreUpdate = onInStoreUpdate,
                            )

                        InStoreButtonVariant.VISIBLE ->
                            PurchasesInStoreButton(
                                viewState = viewState,
                                onInStoreClick = onInStoreClick,
                                onInStoreUpdate = onInStoreUpdate,
                            )
                    }
                }
                // The navigation buttons and their spacer are composed only while this flag is
                // true.
                if (viewState.expStartPageButtonNavigationOff) {
                    Spacer(Modifier.height(25.dp))
                    NavigationButtons(
                        viewState = viewState.navigationButtonsViewState,
                        onAction = onAction,
                    )
                }

                if (orderStatusWidgetPlacement == OrderStatusWidgetPlacement.VARIANT_B) {
                    StartPageCmsPlaceSlot(null, CmsPlace.StartPage.UnderNavigationButtons, 0)
                }

                Spacer(Modifier.height(LocalAppDimens.current.largeSpacing))
                MissionsSection(
                    missionsViewState = missionsViewState,
                    onAction = onAction,
                    callback = { position: Offset ->
                        if (viewState.onboardingViewState.showOnboarding) {
                            // The y value is rebased from the body to the window before the anchor
                            // is subtracted; with y 900, body offset 200, window top 50 and anchor
                            // y 100, the stored y is 900 - 200 + 50 - 100 = 650. Nothing is
                            // written while onboarding is hidden.
                            map["missions"] =
                                Offset(position.x, position.y - startPageBodyOffsetPx + windowTopPx) - anchor
                        }
                    },
                )
                StartPageCmsPlaceSlot(null, CmsPlace.StartPage.UnderOnlineOrder, 1)

                // The flag is true only when missions loaded as Success with its redesign flag
                // set; loading or error states give false.
                RuntimeBrandSwitchSection(
                    viewState = viewState.runtimeBrandSwitchViewState,
                    expStartPageRedesignMissions = (missionsViewState as? MissionsViewState.Success)?.expStartPageRedesignMissions == true,
                    onAction = onAction,
                )

                // The goal callbacks ignore any context and map to fixed click actions.
                GoalSection(
                    viewState = viewState.goalsViewState,
                    modifier = Modifier
                        .padding(horizontal = LocalAppDimens.current.largeSpacing),
                    onAction = { onAction(StartPageAction.ButtonClick.OnGoalClicked) },
                    onDetailsAction = { onAction(StartPageAction.ButtonClick.OnGoalDetailsClicked) },
                )
                NearbyStoresSection(
                    viewState = viewState.nearbyStoresViewState,
                    onAction = { storeId, storeName, latitude, longitude ->
                        onAction(StartPageAction.ButtonClick.OnNearbyStoreClicked(storeId, storeName, latitude, longitude))
                    },
                    onDetailsAction = { onAction(StartPageAction.ButtonClick.OnNearbyStoresClicked) },
                    callback = { position: Offset ->
                        if (viewState.onboardingViewState.showOnboarding && position.y < sizeState.value.height) {
                            // Positions at or below the box's bottom edge are skipped, so with
                            // height 1800 a y of 1900 leaves any earlier entry unchanged; a
                            // section scrolled off-screen won't replace a usable target.
                            map["nearby_stores"] = position - anchor
                        }
                    },
                )
                StartPageCmsPlaceSlot(null, CmsPlace.StartPage.UnderNearbyStores, 2)

                // Bottom padding comes from the view state, so the last slot can scroll clear of
                // anything drawn over the bottom.
                Spacer(Modifier.height(viewState.bottomSpase))
            }
        }

        // Placed after the scrolling column so the overlay draws on top of the sections it
        // highlights.
        when (onboardingViewState.showOnboarding) {
            true -> {
                if (onboardingViewState.step == OnboardingSteps.FIFTH) {
                    // Keyed on Unit, so the scroll to the top and clearing alphaState happen once
                    // when the fifth step enters composition, not on every recomposition during
                    // that step.
                    LaunchedEffect(Unit) {
                        scrollState.scrollTo(0)
                        alphaState.value = false
                    }
                }
                StartPageOnboarding(
                    onAction = onAction,
                    map = map,
                    size = sizeState,
                    viewState = viewState,
                    alphaState = alphaState,
                )
            }

            false -> Unit
        }

        // Expansion is remembered here, so it survives recomposition but resets if this body
        // leaves composition.
        val isFabExpanded = remember { mutableStateOf(false) }
        // While the full-screen skeleton shows, long click and dismiss are swallowed but a plain
        // click still dispatches; the check is captured per composition and refreshed when the
        // lambdas are rebuilt.
        val canDismissExpandedFab = !viewState.isFullScreenSkeleton
        FloatingAction(
            viewState = floatingActionViewState,
            listState = isAlphaStateResetNeeded,
            isFabExpanded = isFabExpanded,
            paddingBottom = 0.dp,
            callbacks = StartPageFloatingActionCallbacks(
                onClick = { onAction(StartPageAction.FloatingAction.Click(floatingActionViewState)) },
                onLongClick = {
                    if (canDismissExpandedFab) {
                        onAction(StartPageAction.FloatingAction.LongClick(floatingActionViewState))
                    }
                },
                onDismiss = {
                    if (canDismissExpandedFab) {
                        onAction(StartPageAction.FloatingAction.Dismiss)
                    }
                },
            ),
            isVisionShowNewOffer = viewState.isShowNewOffer,
        )

        // Dialogs, effects and the fullscreen error come last, so the error can cover everything
        // above it.
        Dialogs(viewState, onAction)

        // Receives the same scroll state and reset flag that the column and the floating action
        // use.
        LaunchedEffects(scrollState, isAlphaStateResetNeeded)

        DrawFullscreenError(viewState = viewState, onAction = onAction)
    }
}
