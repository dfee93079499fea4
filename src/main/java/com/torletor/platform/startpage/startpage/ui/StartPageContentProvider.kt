/*
 * Renders the start page inside full-visibility tracking, packaged as an object that can be called
 * as a composable function. Each call reads the current view state and the rate-order sheet flow
 * and turns four flags into visibility blockers. It passes them, with a host state kept across
 * recompositions, to FullVisibilityTrackingProvider, which wraps StartPageContentSection. The
 * constructor values are fixed per instance, and all but the bottom-sheet visibility object are
 * forwarded to the content section.
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.text.input.TextFieldValue

import com.torletor.platform.helpers.android.FullVisibilityBlocker
import com.torletor.platform.helpers.android.FullVisibilityHostState
import com.torletor.platform.helpers.android.FullVisibilityTrackingProvider
import com.torletor.platform.helpers.android.buildFullVisibilityBlockers
import com.torletor.platform.startpage.startpage.StartPageViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageAction
import com.torletor.platform.user.RateOrderBottomSheetVisibility

class StartPageContentProvider(
    private val viewState: StartPageViewState,
    private val visibility: RateOrderBottomSheetVisibility,
    private val shouldCheckForUpdate: MutableState<Boolean>,
    private val scrollState: ScrollState,
    private val onAction: (StartPageAction) -> Unit,
    private val itemContentSet: SnapshotStateMap<String, Boolean>,
    private val searchField: MutableState<TextFieldValue>,
    private val actionMenuRowVisibility: MutableState<StartPageActionRowInfo?>,
    private val shortcutHeight: Long,
    private val density: Float,
    private val screenWidth: Float
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Remembered so the same host state survives recomposition and is shared by the tracking
        // provider and the content section it wraps.
        val hostState = remember { FullVisibilityHostState() }
        val state = viewState
        // Collecting the flow as state makes each emission trigger recomposition, which feeds the
        // fourth blocker key below.
        val collectedIsVisible by visibility.isBottomSheetVisible.collectAsState()
        val showOnboarding = state.onboardingViewState.showOnboarding
        val isVisible = state.bottomSheetViewState.isVisible
        val isAddressSetupLoading = state.isAddressSetupLoading
        // Full visibility tracking is blocked while any overlay or loading state is shown
        val blockers = remember(showOnboarding, isVisible, isAddressSetupLoading, collectedIsVisible) {
            // The remember keys are the four flags, so the blocker set is rebuilt only when one
            // changes; for example, onboarding switching from true to false yields a new set.
            buildFullVisibilityBlockers(
                FullVisibilityBlocker(showOnboarding),
                FullVisibilityBlocker(isVisible),
                FullVisibilityBlocker(isAddressSetupLoading),
                FullVisibilityBlocker(collectedIsVisible)
            )
        }
        // The third argument is true only when content has loaded and there is no fullscreen
        // error; loaded content with an error gives false.
        FullVisibilityTrackingProvider(
            hostState,
            blockers,
            state.isContentLoaded && state.fullscreenErrorViewState == null
        ) {
            StartPageContentSection(
                hostState,
                shouldCheckForUpdate,
                viewState,
                scrollState,
                onAction,
                itemContentSet,
                searchField,
                actionMenuRowVisibility,
                shortcutHeight,
                density,
                screenWidth
            )
        }
    }
}
