/*
 * Builds the action detail screen in Compose. The model's state flow is mapped to a view state,
 * and each child reads from that one value. User actions go back to the model as
 * ActionDetailEffect values. UI-only state, such as the header offset, the app bar flag and the
 * bottom button visibility, is held here and shared between the app bar, the content and the
 * floating buttons.
 */
package com.torletor.platform.goods_action.legacy.content

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.goods_action.legacy.ActionDetailViewModel
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.listing.android.BottomFloatingButtons
import com.torletor.platform.listing.android.BottomFloatingButtonsListeners
import com.torletor.platform.listing.android.BuyWithStamps
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters

/**
 * Wraps the screen in the UI kit theme and the default background, and supplies default product
 * preview painters, so callers pass only the model and callbacks.
 */
@Composable
fun ActionDetailScreenContent(
    model: ActionDetailViewModel,
    callbacks: ActionDetailScreenCallbacks
) = UIKitTheme(
    false
) {
    DefaultApplicationBackground {
        Content(
            model = model,
            callbacks = callbacks,
            painters = MaxiVerticalProductPreviewPainters.createDefault()
        )
    }
}

@Composable
fun Content(
    model: ActionDetailViewModel,
    callbacks: ActionDetailScreenCallbacks,
    painters: MaxiVerticalProductPreviewPainters,
) {

    val scope = rememberCoroutineScope()
    // Building the mapped flow inside remember, on the composition's scope, stops recompositions
    // from starting a new mapping. collectAsState with no initial value needs the result to be a
    // StateFlow.
    val state = remember {
        model.stateFlow.map(scope, model.stateToViewStateMapper)
    }.collectAsState()

    // System back is sent to the model as a navigation effect instead of being handled here.
    LifecycleFixedBackHandler {
        model.effect(ActionDetailEffect.Navigation.Back)
    }

    // Only the target visibility of the bottom buttons survives state restoration
    val bottomButtonsSate = rememberSaveable(
        saver = Saver(
            save = { it.targetState },
            restore = { MutableTransitionState(it) }
        )
    ) {
        // Buttons start hidden. Only the target visibility is saved, so a restored state sits at
        // that target with no animation running.
        MutableTransitionState(false)
    }

    // Feeds the app bar's title offset and the content's header height. It is not saveable, so it
    // resets to 0 after restoration.
    val pageOffset = remember { mutableStateOf(0f) }

    // Survives restoration, unlike pageOffset, and reaches the app bar as isBackAvailable.
    val isTopAppBarExpanded = rememberSaveable { mutableStateOf(false) }
    val showStampsBottomSheetHelper = rememberSaveable { mutableStateOf(false) }
    val animationProgress = remember { mutableStateOf(0f) }

    Box(contentAlignment = Alignment.TopStart, modifier = Modifier) {

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            DrawAppBar(
                model = model,
                state = state.value,
                titleOffset = pageOffset,
                isBackAvailable = isTopAppBarExpanded,
            )
            // The content, error and floating buttons stack in this order, so later ones draw over
            // earlier ones.
            Box(contentAlignment = Alignment.TopStart, modifier = Modifier) {
                Content(
                    uiState = state.value,
                    viewModel = model,
                    scope = scope,
                    headerHeight = pageOffset,
                    painters = painters,
                    isScrollToEndOnSimilarEnabled = showStampsBottomSheetHelper,
                    animationProgress = animationProgress,
                    transitionState = bottomButtonsSate,
                )
                DrawError(state = state.value.fullScreenErrorViewState, model = model)

                // Gets the same transition state object as the content, so both see one
                // visibility.
                BottomFloatingButtons(
                    state = state.value.bottomFloatingButtonsViewState,
                    listeners = BottomFloatingButtonsListeners(
                        onFiltersClick = { model.effect(ActionDetailEffect.Navigation.ToFilters) },
                        onSortingClick = { model.effect(ActionDetailEffect.Navigation.ToSort) }
                    ),
                    visibleState = bottomButtonsSate
                )
            }
        }
        // Sits after the Column in the outer Box, so the stamps sheet draws above the app bar and
        // all content.
        BuyWithStamps(
            state = state.value.stampsBottomSheetViewState,
            callbacks = callbacks.buyWithStamps
        )
    }
}
