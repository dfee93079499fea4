/*
 * Wraps the home screen in a visibility tracking provider labelled "Home" and, inside it, builds
 * and invokes HomeScreenFullVisibilityContent. Every constructor value is passed through
 * unchanged, and this type keeps no state of its own.
 */
package com.torletor.platform.main.home.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

import com.torletor.platform.cms.constructor.host.CmsConstructorHostState
import com.torletor.platform.helpers.android.VisibilityTrackingProvider
import com.torletor.platform.main.home.HomeViewModel
import com.torletor.platform.main.home.HomeViewState
import com.torletor.platform.user.RateOrderBottomSheetVisibility

import kotlinx.coroutines.CoroutineScope

/**
 * Takes the same fifteen parameters, in the same order, as HomeScreenFullVisibilityContent, so an
 * added parameter there must be added here too.
 */
class HomeScreenTrackingContent(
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
        VisibilityTrackingProvider(screen = "Home") {
            // A new instance is built each time this lambda recomposes and is invoked right away
            // with (), so it keeps no state between recompositions.
            HomeScreenFullVisibilityContent(
                homeState = homeState,
                scope = scope,
                bottomSheetState = bottomSheetState,
                visibility = visibility,
                onAction = onAction,
                cmsHostState = cmsHostState,
                sheetOffset = sheetOffset,
                containerState = containerState,
                dismissState = dismissState,
                viewModel = viewModel,
                offsetState = offsetState,
                offsetThreshold = offsetThreshold,
                sheetState = sheetState,
                errorState = errorState,
                overlayState = overlayState
            )()
        }
    }
}
