/*
 * Shows a discount-progress banner whose content and visibility come from a view model state flow.
 * AvailableDiscountsInfo builds the view model from the application's component and collects its
 * state. It asks for order statistics for the given source and reports two derived flags back to
 * the caller through callbacks. Only when every visibility condition holds does it draw
 * DiscountsInfo, which stacks a background image, an animated title and a progress bar inside one
 * 32dp row.
 */
package com.torletor.platform.available.discounts

import android.app.Application
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lansatec.core.feature.getComponent
import com.torletor.platform.available.discounts.mvi.AvailableDiscountsInfoEffect
import com.torletor.platform.availableDiscounts.AvailableDiscountsApi
import com.torletor.platform.availableDiscounts.AvailableDiscountsSource
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
fun AvailableDiscountsInfo(
    showOffer: Boolean = true,
    forceShow: Boolean = true,
    isCart: Boolean = false,
    source: AvailableDiscountsSource,
    notConditionForNewOffer: (Boolean) -> Unit = {},
    onVisibilityChanged: (Boolean) -> Unit = {},
    factory: AvailableDiscountsInfoViewModelFactory = LocalContext.current.let { context ->
        remember {
            // The remember has no keys, so the factory is built once for this call site. Building
            // it requires the application context to be an Application that exposes
            // AvailableDiscountsApi.
            AvailableDiscountsInfoViewModelFactory(
                factory = (context.applicationContext as Application)
                    .getComponent(AvailableDiscountsApi::class.java)
                    .availableDiscountsInfoComponent
            )
        }
    },
    viewModel: AvailableDiscountsInfoViewModel = androidx.lifecycle.viewmodel.compose.viewModel(
        factory = factory
    )
) {
    // Each new state emitted by the flow recomposes this function and re-evaluates every condition
    // below.
    val viewState by viewModel.viewStateFlow.collectAsState()

    // Runs on first composition and again whenever any of the three flags changes. It reports true
    // only when notConditionForNewOffer is false and both enabledOffer and isShowOffer are true.
    LaunchedEffect(
        key1 = viewState.notConditionForNewOffer,
        key2 = viewState.enabledOffer,
        key3 = viewState.isShowOffer
    ) {
        notConditionForNewOffer(
            !viewState.notConditionForNewOffer &&
                    viewState.enabledOffer &&
                    viewState.isShowOffer
        )
    }

    // Restarts only when source changes. A change to isCart alone does not send a new request, and
    // NONE never triggers one.
    LaunchedEffect(key1 = source) {
        if (source != AvailableDiscountsSource.NONE) {
            viewModel.interactor.effect(
                AvailableDiscountsInfoEffect.OrdersStatistic.Get(
                    source = source,
                    isCart = isCart
                )
            )
        }
    }

    // forceShow overrides the hideOffer flag from state. With hideOffer true, the banner still
    // shows when forceShow is true and is hidden when it is false. showOffer is a separate gate
    // set by the caller.
    val isPrimaryVisible = viewState.isShowOffer &&
            showOffer &&
            viewState.enabledOffer &&
            (forceShow || !viewState.hideOffer) &&
            !viewState.notConditionForNewOffer

    // Also fires once on entry with the initial value, so the caller receives false even if the
    // banner never appears.
    LaunchedEffect(key1 = isPrimaryVisible) {
        onVisibilityChanged(isPrimaryVisible)
    }

    if (isPrimaryVisible) {
        DiscountsInfo(state = viewState)
    }
}

@Composable
fun DiscountsInfo(state: AvailableDiscountsInfoViewState) {
    // The second element is invoked as a function to produce the text inside the animated slot.
    val (discountScale, discountTitle) = state.discountTitle

    // BoxWithConstraints is used so that maxWidth is available for the progress bar's proportional
    // padding.
    BoxWithConstraints(
        modifier = Modifier
            .testTag(tag = "AvailableDiscountsInfo")
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing,
                top = LocalAppDimens.current.smallSpacing,
                bottom = 12.dp
            )
            .height(32.dp)
            .clickable(enabled = false) {}
            .fillMaxWidth()
    ) {
        Image(
            painter = painterResource(id = R.drawable.lp_avalible_discount_info),
            modifier = Modifier.fillMaxWidth(),
            contentDescription = "AvailableDiscountsInfo",
            contentScale = ContentScale.FillBounds
        )
        // When the scale increases, the new title rises from below while the old one leaves
        // upward. When it decreases, both move the opposite way. The 1300ms tweens match the
        // progress bar's duration.
        AnimatedContent(
            targetState = discountScale,
            transitionSpec = {
                if (targetState > initialState) {
                    (slideInVertically(tween(1300)) { height -> height } + fadeIn(tween(1300))) togetherWith
                            (slideOutVertically(tween(1300)) { height -> -height } + fadeOut(tween(1300)))
                } else {
                    (slideInVertically(tween(1300)) { height -> -height } + fadeIn(tween(1300))) togetherWith
                            (slideOutVertically(tween(1300)) { height -> height } + fadeOut(tween(1300)))
                }
            },
            label = "DiscountsInfoTextAnimation",
            modifier = Modifier
                .align(alignment = Alignment.CenterStart)
                .padding(start = 48.dp)
                .testTag(tag = "AvailableDiscountsInfoTitle")
        ) {
            Texts.Footnote1Medium(
                text = discountTitle(),
                color = LocalAppColors.current.textSecondary
            )
        }
        // The padding scales with the box width. For a maxWidth of 360dp, the bar is inset 40dp at
        // the start and about 4dp at the end.
        BottomProgressBar(
            progress = state.discountScale,
            0f,
            duration = 1300,
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .padding(
                    start = maxWidth * 0.11111111f,
                    end = maxWidth * 0.011111111f
                )
                .testTag(tag = "AvailableDiscountsInfoProgress"),
        )
    }
}
