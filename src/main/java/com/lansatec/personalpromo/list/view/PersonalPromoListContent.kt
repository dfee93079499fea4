/*
 * Renders the personal promo list screen in Compose and turns user, scroll and lifecycle events
 * into PersonalPromoListEffect values sent through one callback. The stateless overload overlays
 * the app bar on a padded grid and ties the header's expanded transition to scrolling. It also
 * reports which section header the scroll position sits under. The model-bound overload collects
 * the view model's state flow, takes its header transition state and a saved grid scroll state,
 * and routes every effect to model.interactor.effect.
 */
package com.lansatec.personalpromo.list.view

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.scroll.rememberSavableLazyScrollableState
import com.lansatec.core.ui.scrolls.AddScrollListener
import com.lansatec.core.ui.scroll.rememberSavableLazyScrollableState
import com.lansatec.personalpromo.list.mvi.PersonalPromoListEffect
import com.lansatec.personalpromo.list.view.content.PromoListAppBar
import com.lansatec.personalpromo.list.view.content.PromoListContent
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.UIKitTheme

@Composable
internal fun PersonalPromoListContent(
    state: PersonalPromoListViewState,
    headerIsExpandedState: MutableTransitionState<Boolean>,
    scrollState: LazyGridState,
    onEffect: (PersonalPromoListEffect) -> Unit
) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            LifecycleObserver { onEffect(PersonalPromoListEffect.LifecycleChanged(it)) }

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Each scroll callback first sets the header transition target. Header detection
                // is skipped while scrollToIndexInProgress is non-null, so positions passed during
                // that scroll are not reported.
                scrollState.AddScrollListener { isExpanded ->
                    headerIsExpandedState.targetState = isExpanded
                    if (state.scrollToIndexInProgress == null) {
                        // Nearest header at or above the first visible item defines the current receive method type
                        val headerType = state.content
                            .takeIf { it.isNotEmpty() }
                            ?.let { content ->
                                for (i in scrollState.firstVisibleItemIndex.inc() downTo 0) {
                                    val header = content.getOrNull(i) as? PersonalPromoListViewState.Content.Header
                                    // return@let leaves only the let lambda, yielding the header
                                    // type as its value.
                                    if (header != null) return@let header.type
                                }
                                null
                            }
                        onEffect(PersonalPromoListEffect.OnReceiveMethodTypeDetectByScrollPosition(headerType))
                    }
                }

                LifecycleFixedBackHandler { onEffect(PersonalPromoListEffect.Navigation.Back) }

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                top = if (state.isRedesign && state.filterChips.isVisible) {
                                    140.dp
                                } else {
                                    56.dp
                                }
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        PromoListContent(scrollState, state, onEffect)
                    }
                }

                // The app bar is the last child of the Box, so it is drawn on top of the list.
                PromoListAppBar(
                    title = state.title,
                    filterChips = state.filterChips,
                    content = state.content,
                    headerIsExpandedState = headerIsExpandedState,
                    isRedesign = state.isRedesign,
                    onChipPress = { type, index ->
                        onEffect(PersonalPromoListEffect.ChipPressed(type))
                        onEffect(PersonalPromoListEffect.OnReceiveMethodTypeStartSelection(type, index))
                    },
                    onBackClick = {
                        onEffect(PersonalPromoListEffect.Navigation.Back)
                    }
                )
            }
        }
    }
}

@Composable
internal fun PersonalPromoListContent(model: PersonalPromoListViewModel) {
    // collectAsState recomposes this function on each new state emission.
    val state = model.stateFlow.collectAsState()
    val headerIsExpandedState = model.headerIsExpandedStateContainer
    // The grid scroll position is kept in the model's container, so it can be restored when the
    // screen is recreated.
    val scrollState = rememberSavableLazyScrollableState(model.scrollSaveContainer)
    PersonalPromoListContent(
        state = state.value,
        headerIsExpandedState = headerIsExpandedState,
        scrollState = scrollState,
        onEffect = remember { { effect: PersonalPromoListEffect -> model.interactor.effect(effect) } }
    )
}
