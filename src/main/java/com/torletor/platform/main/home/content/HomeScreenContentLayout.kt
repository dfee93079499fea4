/*
 * Lays out the home screen in a full-size box. It picks the old or new content by UI type, then
 * shows either the overlays or a full-screen error, and adds tab bar and sheet launched effects.
 * Box positioning feeds both visibility tracking and the rootTop state. Content callbacks write
 * the CMS host state, grid embedding actions and overlay top back into the states passed in. The
 * error screen's retry reads those stored states, so it can retry the grid only after the content
 * has reported them.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp

import com.lansatec.core.error.android.error.ErrorScreen
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.host.CmsConstructorHostLoadState
import com.torletor.platform.cms.constructor.host.CmsConstructorHostState
import com.torletor.platform.cms.constructor.host.CmsHostEmbeddingActions
import com.torletor.platform.helpers.android.FullVisibilityHostState
import com.torletor.platform.helpers.android.FullVisibilityTrackingListener
import com.torletor.platform.main.home.HomeViewModel
import com.torletor.platform.main.home.HomeViewState
import com.torletor.platform.main.home.mvi.effects.ContentReloadTriggerEffect
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.TabBarEffect
import com.torletor.platform.view.state.android.TabBarAdditionalViewLaunchedEffect

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun HomeScreenContentLayout(
    visibilityHostState: FullVisibilityHostState,
    rootTop: MutableFloatState,
    onEffect: (HomeEffect) -> Unit,
    headerState: MutableState<BaseContentHeaderState>,
    footerState: MutableState<BaseContentFooterState>,
    model: HomeViewModel,
    overlayTop: MutableFloatState,
    overlayStart: Dp,
    overlayEnd: Dp,
    sheetState: ModalBottomSheetState,
    onSheetClose: () -> Unit,
    popupSheetState: ModalBottomSheetState,
    popupState: MutableState<PopupViewState?>,
    tabBarVisible: Boolean,
    homeState: MutableState<HomeViewState>,
    cmsHostState: MutableState<CmsConstructorHostState?>,
    embeddingActionsState: MutableState<CmsHostEmbeddingActions?>
) {
    // Two onGloballyPositioned modifiers run on each placement: one hands the coordinates to the
    // visibility tracker, the other records the box's top relative to the root.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned(FullVisibilityTrackingListener(visibilityHostState))
            .onGloballyPositioned { coords ->
                val top =
                    coords.findRootCoordinates().localBoundingBoxOf(coords, clipBounds = true).top
                // With clipBounds = true only the visible part is measured, so if the box is
                // clipped from above, top is where its visible area starts in root coordinates;
                // HomeScreenOverlays receives this rootTop.
                rootTop.floatValue = top
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Read once here so the overlay branch and the error branch below test the same value.
        val fullScreenError = homeState.value.fullScreenError
        // Matches on the enum ordinal: 0 selects the old content, 1 the new one, and any other
        // ordinal throws, so adding or reordering uiType constants means changing this when.
        when (homeState.value.uiType.ordinal) {
            // Both branches use the same effect sink and store the grid embedding actions and CMS
            // host state that the error retry later reads.
            0 -> HomeScreenContentOld(
                homeState = homeState.value,
                onEffect = onEffect,
                onGridActionsReady = { embeddingActionsState.value = it },
                onHostState = { cmsHostState.value = it },
                headerState = headerState,
                footerState = footerState
            )
            // Only the new layout reports the search bar's total height into overlayTop, which the
            // overlays read; with the old layout overlayTop keeps whatever value it already holds.
            1 -> HomeScreenContentNew(
                homeState = homeState.value,
                onEffect = onEffect,
                onGridActionsReady = { embeddingActionsState.value = it },
                onHostState = { cmsHostState.value = it },
                headerState = headerState,
                footerState = footerState,
                onTopSearchTotalHeight = { overlayTop.floatValue = it },
                animatedSearchHintFlow = model.animatedSearchHintFlow
            )
            else -> throw NoWhenBranchMatchedException()
        }

        // The overlays and the error screen exclude each other: exactly one of them is composed,
        // depending on fullScreenError.
        if (fullScreenError == null) HomeScreenOverlays(
            homeState = homeState.value,
            onEffect = onEffect,
            overlayTop = overlayTop,
            rootTop = rootTop,
            overlayStart = overlayStart,
            overlayEnd = overlayEnd,
            headerState = headerState,
            footerState = footerState,
            sheetState = sheetState,
            onSheetClose = onSheetClose,
            popupSheetState = popupSheetState,
            popupState = popupState
        )

        if (fullScreenError != null)
            // Loading shows while receive methods load or the CMS host reports loading, and a null
            // host state counts as not loading. A click always sends a global reload effect, and
            // the grid retry runs only when the stored host state is in the Error load state and
            // embedding actions have been stored.
            ErrorScreen(
                title = fullScreenError.title,
                description = fullScreenError.subTitle,
                primaryButton = stringResource(R.string.lp_main_listing_android_update),
                isLoading = homeState.value.isReceiveMethodsLoading || cmsHostState.value?.isLoading == true,
                onPrimaryClick = {
                    onEffect(ContentReloadTriggerEffect.GlobalError)
                    if (cmsHostState.value?.loadState == CmsConstructorHostLoadState.Error)
                        embeddingActionsState.value?.retry()
                }
            )

        // Composed whether or not there is an error, so tab bar elevation changes are forwarded as
        // effects on the error screen as well.
        TabBarAdditionalViewLaunchedEffect(
            onChangeTabBarElevationVisibility = {
                onEffect(TabBarEffect.ChangeTabBarElevationVisibility(it))
            },
            isTabbarVisible = tabBarVisible
        )

        // The main sheet and the popup sheet each get their own launched effects driven by the
        // view state; only the popup effects also receive popupState, which the overlays share.
        BottomSheetLaunchedEffects(
            sheetState = sheetState,
            viewState = homeState.value.bottomSheetViewState,
            onEffect = onEffect
        )
        PopupBottomSheetLaunchedEffects(
            sheetState = popupSheetState,
            viewState = homeState.value.popupViewState,
            state = popupState,
            onEffect = onEffect
        )
    }
}
