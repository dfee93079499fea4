/*
 * Draws the all-coupons screen from a view model's state. The overload that takes the model reads
 * its current state and builds a grid scroll state from the model's scroll container. It then
 * passes these plain values to a second overload that draws the layout. Every user or lifecycle
 * action leaves the screen as an AllCouponsStore.Effect through one onEffect callback, which the
 * model-bound overload sends to the interactor. Content, app bar and scanner button are stacked in
 * one Box, so later children draw over earlier ones.
 */
package com.torletor.platform.coupons.allcoupons

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.scroll.rememberSavableLazyScrollableState
import com.icemobile.lenta.prod.R
import com.torletor.platform.coupons.allcoupons.delegates.AllCouponsAppBar
import com.torletor.platform.coupons.allcoupons.delegates.EmptyCartBlock
import com.torletor.platform.coupons.allcoupons.delegates.FullScreenErrorContent
import com.torletor.platform.coupons.allcoupons.delegates.SuccessScreenContent
import com.torletor.platform.coupons.allcoupons.viewstate.AllCouponsViewState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.UIKitTheme

@Composable
fun AllCouponsScreenContent(model: AllCouponsViewModel) {
    // collectAsState recomposes this function each time the flow emits, and value is the state for
    // the current composition.
    val viewState = model.stateFlow.collectAsState().value
    // The grid state comes from the model's scroll container instead of a plain remember, so the
    // list position is tied to the model.
    val lazyGridState = rememberSavableLazyScrollableState(model.scrollSaveContainer)
    AllCouponsScreenContent(
        headerIsExpandedState = model.headerIsExpandedStateContainer,
        lazyGridState = lazyGridState,
        viewState = viewState,
        onEffect = { model.dependencies.interactor.effect(it) }
    )
}

/**
 * All state comes in as parameters. Apart from the remembered interaction source, this overload
 * keeps no state of its own.
 */
@Composable
fun AllCouponsScreenContent(
    viewState: AllCouponsViewState,
    headerIsExpandedState: MutableTransitionState<Boolean>,
    lazyGridState: LazyGridState,
    onEffect: (AllCouponsStore.Effect) -> Unit
) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Back presses and lifecycle events are not handled here. They become effects, so
                // the store decides what happens next.
                LifecycleFixedBackHandler { onEffect(AllCouponsStore.Effect.Navigation.Back) }
                LifecycleObserver { event -> onEffect(AllCouponsStore.Effect.Lifecycle.Changed(event)) }

                // Receives the same grid state as SuccessScreenContent and the same header
                // transition state as AllCouponsAppBar, so scrolling and header expansion are tied
                // together here.
                AllCouponsScrollEffects(
                    gridState = lazyGridState,
                    viewState = viewState,
                    transitionState = headerIsExpandedState,
                    onEffect = onEffect
                )

                // Read once so that the content branch and the scanner button condition below
                // check the same value.
                val fullScreenErrorViewState = viewState.fullScreenErrorViewState

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The 56.dp top padding keeps the content clear of the app bar, which is drawn
                    // over this area later in the outer Box.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 56.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Branch order sets priority. A full-screen error with zero coupons shows
                        // the error, and the empty block appears only when there is no error.
                        when {
                            fullScreenErrorViewState != null -> FullScreenErrorContent(viewState, onEffect)

                            viewState.allCoupons.isEmpty() -> EmptyCartBlock()

                            else -> SuccessScreenContent(
                                gridState = lazyGridState,
                                viewState = viewState,
                                onEffect = onEffect
                            )
                        }
                    }
                }

                // Placed after the content so it draws on top of it.
                AllCouponsAppBar(viewState, headerIsExpandedState, onEffect)

                // The scanner button is hidden while a full-screen error is shown.
                if (fullScreenErrorViewState == null) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(26.dp)
                    ) {
                        // The 64.dp corner radius on a 64.dp square makes the shadow round. clip =
                        // false lets the shadow spread outside the bounds, and indication = null
                        // turns off the press ripple.
                        Image(
                            painter = painterResource(R.drawable.lp_core_uikit_ic_scanner_fab_56),
                            contentDescription = null,
                            modifier = Modifier
                                .size(64.dp)
                                .shadow(
                                    elevation = 6.dp,
                                    shape = RoundedCornerShape(64.dp),
                                    clip = false,
                                    ambientColor = CUSTOM_SHADOW_START_COLOR,
                                    spotColor = CUSTOM_SHADOW_START_COLOR
                                )
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = { onEffect(AllCouponsStore.Effect.Navigation.ScanBarcode) },
                                )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Used as both the ambient and spot colour of the scanner button's shadow.
 */
val CUSTOM_SHADOW_START_COLOR = Color(0xFF9E9E9E)
