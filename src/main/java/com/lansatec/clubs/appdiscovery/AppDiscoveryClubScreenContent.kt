/*
 * Builds the screen's outer composition and two helpers. The entry point wraps the screen body in
 * the light UI theme, a default background and a visibility tracking provider, then passes the
 * view model and callbacks on. The dialogs composable shows the feedback sheet and the stamps
 * purchase sheet from view state. A scope extension launches animated list scrolls.
 */
package com.lansatec.clubs.appdiscovery

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lansatec.clubs.appdiscovery.content.FeedbackBottomSheet
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.helpers.android.VisibilityTrackingProvider
import com.torletor.platform.listing.android.BuyWithStamps
import com.torletor.uikit.UIKitTheme

@Composable
internal fun AppDiscoveryClubScreenContent(
    model: AppDiscoveryClubViewModel,
    callbacks: AppDiscoveryScreenCallbacks
) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            VisibilityTrackingProvider("AppDiscoveryClub") {
                ScreenContent(
                    model = model,
                    callbacks = callbacks
                )
            }
        }
    }
}

@Composable
internal fun Dialogs(
    state: AppDiscoveryClubViewState,
    onEffect: (AppDiscoveryClubEffect) -> Unit,
    callbacks: AppDiscoveryScreenCallbacks
) {
    // The dismiss callback is created once and kept across recompositions
    val onDismiss: () -> Unit = remember {
        {
            // Since remember has no keys, this lambda keeps the onEffect captured on first
            // composition, even if a later recomposition passes another one.
            onEffect(
                AppDiscoveryClubEffect.FeedbackBottomSheet.Hide
            )
        }
    }
    FeedbackBottomSheet(show = state.feedbackBottomSheetIsShow, onHide = onDismiss)
    BuyWithStamps(state.stampsBottomSheetViewState, callbacks.buyWithStamps)
}

internal fun CoroutineScope.scrollToItem(
    scrollState: LazyListState,
    itemIndex: Int
) = launch {
    scrollState.animateScrollToItem(itemIndex)
}
