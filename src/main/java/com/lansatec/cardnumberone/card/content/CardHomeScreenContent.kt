/*
 * Renders the card home screen from a view model. The model's state flow is mapped to a view state
 * on the Default dispatcher and collected, then passed with an effect callback down through a
 * themed layout. Flags in the view state decide whether the body shows a full-screen error or one
 * of two swipe-refresh layouts, and an app bar appears only with the second of those layouts. Two
 * modal bottom sheets and an optional blocking overlay are drawn on top of the body. User and
 * lifecycle events reach the model only as CardHomeStore effects, and the sheet states are created
 * once in the stateless CardHomeScreenContent so the back handler and the sheets share the same
 * close callbacks.
 */
package com.lansatec.cardnumberone.card.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.card.CardHomeViewModel
import com.lansatec.cardnumberone.card.content.commondelegates.error.FullScreenErrorContent
import com.lansatec.cardnumberone.card.content.datamatrixdesign.NewSwipeRefreshDelegate
import com.lansatec.cardnumberone.card.content.dialogs.BarClubJoinBottomSheet
import com.lansatec.cardnumberone.card.content.dialogs.BonusCardsDiscountBottomSheet
import com.lansatec.cardnumberone.card.content.legacydesign.SwipeRefreshDelegate
import com.lansatec.cardnumberone.card.viewstate.CardHomeViewState
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacePage
import com.torletor.platform.cms.constructor.places.ProvideCmsPlacesScreenScope
import com.torletor.platform.helpers.android.VisibilityTrackingProvider
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Overlay
import com.torletor.uikit.scroll.ScrollState
import com.torletor.uikit.scroll.rememberForeverLazyListState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@Composable
internal fun CardHomeBodyContent(
    state: CardHomeViewState,
    onEffect: (CardHomeStore.Effect) -> Unit,
    listState: LazyListState
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The app bar belongs only to the legacy layout; when expCard1Datamatrix is true, nothing
        // here draws a bar above the content.
        if (!state.expCard1Datamatrix) {
            LentaAppBar(
                title = stringResource(id = state.titleRes),
                navigationAction = NavigationAction.Empty
            )
        }
        CardHomeContentState(
            state = state,
            onEffect = onEffect,
            listState = listState
        )
    }
}

@Composable
internal fun CardHomeContentState(
    state: CardHomeViewState,
    onEffect: (CardHomeStore.Effect) -> Unit,
    listState: LazyListState
) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The error screen wins only for an authorized user; an unauthorized user with an error
        // state falls through to one of the refresh delegates. Because close is nullable, tapping
        // close sends no effect when it is absent.
        if (state.fullScreenErrorViewState != null && state.isAuthorized) {
            FullScreenErrorContent(
                state = state.fullScreenErrorViewState,
                onCloseClick = {
                    state.fullScreenErrorViewState.close?.let {
                        onEffect(it)
                    }
                }
            )
        } else if (state.expCard1Datamatrix) {
            // This uses the same flag that hides the app bar, so the new layout always comes
            // without the bar and the legacy one always comes with it.
            NewSwipeRefreshDelegate(
                state = state,
                onEffect = onEffect,
                listState = listState
            )
        } else {
            SwipeRefreshDelegate(
                state = state,
                onEffect = onEffect,
                listState = listState
            )
        }
    }
}

@Composable
internal fun CardHomeDialogs(
    state: CardHomeViewState,
    onEffect: (CardHomeStore.Effect) -> Unit,
    barClubState: ModalBottomSheetState,
    onBarClubClose: () -> Unit,
    cardDiscountState: ModalBottomSheetState,
    onCardDiscountClose: () -> Unit
) {
    // Both sheets are composed on every pass; whether they appear is driven by their
    // ModalBottomSheetState and the view state, not by leaving them out of composition.
    BarClubJoinBottomSheet(
        viewState = state,
        onEffect = onEffect,
        bottomSheetState = barClubState,
        onDismiss = onBarClubClose
    )

    BonusCardsDiscountBottomSheet(
        state = state,
        onEffect = onEffect,
        sheetState = cardDiscountState,
        onDismiss = onCardDiscountClose
    )
}

@Composable
internal fun CardHomeOverlays(
    state: CardHomeViewState,
    onEffect: (CardHomeStore.Effect) -> Unit,
    barClubState: ModalBottomSheetState,
    onBarClubClose: () -> Unit,
    cardDiscountState: ModalBottomSheetState,
    onCardDiscountClose: () -> Unit
) {
    CardHomeDialogs(
        state = state,
        onEffect = onEffect,
        barClubState = barClubState,
        onBarClubClose = onBarClubClose,
        cardDiscountState = cardDiscountState,
        onCardDiscountClose = onCardDiscountClose
    )

    // The overlay is composed after both sheets, so it is drawn above them, and its empty onClick
    // takes taps without doing anything.
    if (state.isContentBlocked) {
        // Blocks interaction with the content underneath
        Overlay(
            0f,
            false,
            onClick = {}
        )
    }
}

@Composable
internal fun CardHomeScreenContent(model: CardHomeViewModel) {
    val scope = rememberCoroutineScope()
    // remember keeps one derived StateFlow across recompositions. The initial value is mapped
    // synchronously, so the first frame shows real state instead of waiting for the background
    // mapping. Eagerly starts collecting at once in the composition scope, and that collection
    // stops when the composable leaves composition.
    val viewStateFlow = remember {
        val initialValue = model.stateToViewStateMapper(model.stateFlow.value)
        model.stateFlow.map(model.stateToViewStateMapper)
            .flowOn(Dispatchers.Default)
            .stateIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                initialValue = initialValue
            )
    }
    val state by viewStateFlow.collectAsState()
    // Remembering the bound reference hands children the same callback on every recomposition.
    val onEffect: (CardHomeStore.Effect) -> Unit = remember { model::effect }
    // The model's map is passed down, so the list state taken from it comes from the model rather
    // than being created by this composable.
    CardHomeScreenContent(state, onEffect, model.carouselScrollStates)
}

@Composable
internal fun CardHomeScreenContent(
    state: CardHomeViewState,
    onEffect: (CardHomeStore.Effect) -> Unit,
    scrollStates: MutableMap<Any, ScrollState>
) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            VisibilityTrackingProvider("CardHome") {
                val scope = rememberCoroutineScope()
                val containerSize = remember { mutableStateOf(IntSize.Zero) }
                val barClubState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
                // The hide animation is launched in the scope, and ShowTabBar is sent straight
                // away without waiting for the hide to finish. This callback is used both by the
                // sheet and by the back handler.
                val onBarClubBottomSheetCloseClick: () -> Unit = {
                    scope.launch {
                        barClubState.hide()
                    }
                    onEffect(CardHomeStore.Effect.ActionBarNavigation.ShowTabBar)
                }
                // This sheet follows the same pattern as the bar club sheet, with its own state
                // and close callback that also sends ShowTabBar.
                val cardDiscountState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
                val onCardDiscountBottomSheetCloseClick: () -> Unit = {
                    scope.launch {
                        cardDiscountState.hide()
                    }
                    onEffect(CardHomeStore.Effect.ActionBarNavigation.ShowTabBar)
                }
                // For RESUMED the model gets Resumed and then Changed(RESUMED), and PAUSED works
                // the same way with Paused. Every other lifecycle state sends only Changed.
                LifecycleObserver { stateLifecycle ->
                    if (stateLifecycle == LifecycleState.RESUMED) {
                        onEffect(CardHomeStore.Effect.Lifecycle.Resumed)
                    }
                    if (stateLifecycle == LifecycleState.PAUSED) {
                        onEffect(CardHomeStore.Effect.Lifecycle.Paused)
                    }
                    onEffect(CardHomeStore.Effect.Lifecycle.Changed(stateLifecycle))
                }

                // Back closes an open bottom sheet first, otherwise navigates back
                LifecycleFixedBackHandler {
                    // The check uses the view-state flags rather than the sheet states, in a fixed
                    // order: if both sheets are marked shown, one back press closes only the bar
                    // club sheet, and a second press closes the discount sheet.
                    when {
                        state.barClubBottomSheetViewState.isShow -> onBarClubBottomSheetCloseClick()
                        state.bonusCardsDiscountBottomSheetViewState.isShow -> onCardDiscountBottomSheetCloseClick()
                        else -> onEffect(CardHomeStore.Effect.Navigation.Back)
                    }
                }
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .onSizeChanged {
                            containerSize.value = it
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // The list state comes from scrollStates, which is passed in from outside
                    // rather than created here.
                    val listState = scrollStates.rememberForeverLazyListState()
                    // Only the body runs inside the CMS places scope for the CardNumberOne page;
                    // the overlays are composed outside it.
                    ProvideCmsPlacesScreenScope(CmsPlacePage.CardNumberOne.pageKey) {
                        CardHomeBodyContent(
                            state = state,
                            onEffect = onEffect,
                            listState = listState
                        )
                    }
                    // The overlays are composed after the body in the same Box, so the sheets and
                    // the blocking overlay are drawn over the content.
                    CardHomeOverlays(
                        state = state,
                        onEffect = onEffect,
                        barClubState = barClubState,
                        onBarClubClose = onBarClubBottomSheetCloseClick,
                        cardDiscountState = cardDiscountState,
                        onCardDiscountClose = onCardDiscountBottomSheetCloseClick
                    )
                }
            }
        }
    }
}
