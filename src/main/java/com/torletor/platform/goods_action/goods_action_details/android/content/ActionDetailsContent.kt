/*
 * Renders the goods-action details screen inside the app theme and background. It maps the view
 * model's state flow to a view state and forwards lifecycle changes and user effects to the
 * interactor. An app bar sits above a box that holds the details content, a loading overlay and
 * the full-screen error. The details content writes its header title position into shared state,
 * and the box records its own vertical offset; comparing the two decides whether the app bar shows
 * its title. CMS embedding actions emitted by the content are kept so the error retry can call
 * them.
 */
package com.torletor.platform.goods_action.goods_action_details.android.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.cms.constructor.host.CmsHostEmbeddingActions
import com.torletor.platform.goods_action.goods_action_details.android.ActionDetailsViewModel
import com.torletor.platform.goods_action.goods_action_details.android.GoodsActionDetailsViewState.FullScreenErrorViewState
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.countdownheader.CountdownHeader

@Composable
internal fun ActionDetailsContent(viewModel: ActionDetailsViewModel) = with(viewModel) {
    UIKitTheme {
        DefaultApplicationBackground {
            LifecycleObserver { state ->
                interactor.effect(GoodsActionDetailsEffect.LifecycleChanged(state))
            }
            val scope = rememberCoroutineScope()
            // Wrapping the mapping in remember keeps the mapped flow from being rebuilt on every
            // recomposition.
            val viewState = remember { stateFlow.map(scope, stateToViewStateMapper) }.collectAsState()
            // Stays null until GoodsActionDetails hands its actions over through setActions;
            // before that a retry click does nothing because of the safe call below.
            val (actions, setActions) = remember { mutableStateOf<CmsHostEmbeddingActions?>(null) }
            // The same state object is passed as the app bar's loading flag and as the details'
            // sticky header focus, so a change from the details is seen by the app bar.
            val navigationState = rememberSaveable { mutableStateOf(false) }
            // Starting at Float.MAX_VALUE keeps the app bar expanded until a real header position
            // is reported, since no box offset is larger.
            val structureHeight = rememberSaveable { mutableStateOf(Float.MAX_VALUE) }
            val onEffect = { effect: GoodsActionDetailsEffect -> interactor.effect(effect) }
            // Null until the box is first positioned, so the collapse check falls back to the
            // toolbar height.
            val boxHeight = rememberSaveable { mutableStateOf<Float?>(null) }
            val toolBarHeight = with(LocalDensity.current) {
                // Converts 54 dp with the current density, for example 108 px at density 2.
                54.dp.toPx()
            }
            // Collapsed while the structure position is above the top of the content box
            // (or above the toolbar height until the box has been laid out).
            val isAppBarCollapsed = remember(toolBarHeight) {
                // Keyed on toolBarHeight so the derived state is rebuilt when density changes it.
                // Example: with a box offset of 300 px, a header at 250 px collapses the bar and a
                // header at 350 px keeps it expanded.
                derivedStateOf {
                    val boxHeightValue = boxHeight.value ?: toolBarHeight
                    structureHeight.value < boxHeightValue
                }
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val title = viewState.value.pageTitle
                AppBar(
                    isTitleShown = isAppBarCollapsed,
                    isLoading = navigationState,
                    title = title,
                    customTitle = {
                        CountdownHeader(
                            state = viewState.value.countdownHeaderViewState,
                            modifier = Modifier
                                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                                .padding(bottom = LocalAppDimens.current.mediumSpacing),
                        )
                    },
                    onEffect = onEffect,
                )
                // Stores the y of the box's top-left corner in root coordinates, which is the
                // value the header position is compared against.
                Box(
                    modifier = Modifier.onGloballyPositioned { coordinates ->
                        boxHeight.value = coordinates.localToRoot(Offset.Zero).y
                    },
                    contentAlignment = Alignment.TopStart,
                ) {
                    GoodsActionDetails(
                        state = viewState.value,
                        emitCmsEmbeddingActions = setActions,
                        hasStickyHeaderFocus = navigationState,
                        headerTitlePositionState = structureHeight,
                        effectHandler = onEffect,
                    )
                    // Drawn after the details inside the Box, so the loading overlay covers them.
                    if (viewState.value.isStructureLoading) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            Loading()
                        }
                    }

                    // Error always receives the error view state. RetryStructure goes to the
                    // stored CMS actions, and EmitEffect forwards its wrapped effect to the
                    // interactor.
                    Error(viewState.value.fullScreenErrorViewState) { action ->
                        when (action) {
                            FullScreenErrorViewState.ClickAction.RetryStructure -> {
                                actions?.retry()
                            }
                            is FullScreenErrorViewState.ClickAction.EmitEffect -> onEffect(action.effect)
                        }
                    }
                }
            }
        }
    }
}
