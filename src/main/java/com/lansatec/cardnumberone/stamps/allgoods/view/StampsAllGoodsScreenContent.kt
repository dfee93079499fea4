/*
 * Renders the stamps all-goods screen in Compose. The entry overload bound to the view model
 * collects its state flow, forwards lifecycle changes and back presses to the model, and passes
 * the state to a stateless overload. That overload stacks a content area, a top app bar and the
 * buy-with-stamps sheet in one Box. The content is either a two-column grid of goods that reports
 * goods seen while scrolling as analytics effects, or an empty-state placeholder. User actions
 * leave these composables only as StampsAllGoodsEffect values, the back lambda or the callbacks
 * object.
 */
package com.lansatec.cardnumberone.stamps.allgoods.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lansatec.cardnumberone.stamps.allgoods.StampsAllGoodsViewModel
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.listing.android.BuyWithStamps
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.platform.view.state.android.ScrollAnalyticsEffect
import com.torletor.uikit.Theme
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters

/**
 * Wraps each state reported by LifecycleObserver in a LifecycleChanged effect, so the model
 * receives lifecycle transitions through the same effect channel as every other screen event.
 */
@Composable
fun StampsAllGoodsLifecycleObserver(onEffect: (StampsAllGoodsEffect) -> Unit) {
    LifecycleObserver { state ->
        onEffect(StampsAllGoodsEffect.LifecycleChanged(state))
    }
}

@Composable
fun StampsAllGoodsScreenContent(
    model: StampsAllGoodsViewModel,
    callbacks: StampsAllGoodsScreenCallbacks,
) {
    // collectAsState recomposes this function each time the flow emits, and the by delegate always
    // reads the latest value.
    val state by model.stateFlow.collectAsState()
    StampsAllGoodsLifecycleObserver(model::effect)
    // The system back press and the app bar's back action both end in model.back(), so the two
    // paths behave the same.
    LifecycleFixedBackHandler { model.back() }
    // This call resolves to the other overload because it takes a StampsAllGoodsViewState instead
    // of the model, which keeps that overload free of any view model dependency.
    StampsAllGoodsScreenContent(
        state = state,
        callbacks = callbacks,
        onBack = model::back,
        onEffect = { model.effect(it) }
    )
}

@Composable
fun StampsAllGoodsScreenContent(
    state: StampsAllGoodsViewState,
    callbacks: StampsAllGoodsScreenCallbacks,
    onBack: () -> Unit,
    onEffect: (StampsAllGoodsEffect) -> Unit
) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            // Box draws its children in declaration order, so the app bar and then BuyWithStamps
            // are painted on top of the content column.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The 56dp top padding moves the grid or placeholder down so it does not start
                    // underneath the app bar, which is drawn later in the same Box.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 56.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        SuccessScreenContent(
                            state = state,
                            onEffect = onEffect
                        )
                    }
                }
                LentaAppBar(
                    title = state.title,
                    navigationAction = NavigationAction.Back(onBackClick = { onBack() })
                )
                // BuyWithStamps is declared last, so it is drawn above both the content and the
                // app bar.
                BuyWithStamps(
                    state = state.stampsBottomSheetViewState,
                    callbacks = callbacks.buyWithStamps
                )
            }
        }
    }
}

@Composable
fun SuccessScreenContent(
    state: StampsAllGoodsViewState,
    onEffect: (StampsAllGoodsEffect) -> Unit
) {
    val context = LocalContext.current
    val painters = MaxiVerticalProductPreviewPainters.createDefault()
    // The grid state is remembered across recompositions and shared with the analytics effect, so
    // the scroll indexes that effect reports refer to this grid's items.
    val lazyGridState = rememberLazyGridState()

    // With an empty goods list, the placeholder replaces the grid and no scroll analytics effect
    // is started.
    if (state.goods.isNotEmpty()) {
        VisibleItemChangedLaunchedEffect(
            state = state,
            lazyGridState = lazyGridState,
            onEffect = onEffect
        )

        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(
                start = Theme.dimens.largeSpacing,
                top = Theme.dimens.largeSpacing,
                end = Theme.dimens.largeSpacing,
                bottom = 70.dp
            ),
            state = lazyGridState,
            verticalArrangement = Arrangement.spacedBy(Theme.dimens.mediumSpacing),
            horizontalArrangement = Arrangement.spacedBy(Theme.dimens.mediumSpacing)
        ) {
            // Item clicks and other item events go out through onEffect, the same channel the
            // scroll analytics use.
            listingItems(context, state.goods, state, painters, onEffect)
        }
    } else {
        StampsNoGoodsPlaceholder()
    }
}

@Composable
fun VisibleItemChangedLaunchedEffect(
    state: StampsAllGoodsViewState,
    lazyGridState: LazyGridState,
    onEffect: (StampsAllGoodsEffect) -> Unit
) {
    // This repeats the caller's emptiness check, so the effect is also skipped when the composable
    // is used on its own with no goods.
    if (state.goods.isNotEmpty()) {
        ScrollAnalyticsEffect(lazyGridState) { index ->
            state.goods.getOrNull(index)?.let {
                onEffect(
                    StampsAllGoodsEffect.Analytics.OnGoodViewedByScroll(it.goodsId)
                )
            }
        }
    }
}

@Composable
fun StampsNoGoodsPlaceholder() {
    // Fills the space under the app bar and centres the image and texts vertically as one group.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                top = Theme.dimens.largeSpacing,
                bottom = Theme.dimens.largeSpacing
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(
                PlatformPaletteContainer.get().drawables.fullscreenEmptySearchPlaceholder
            ),
            contentDescription = null,
            modifier = Modifier.wrapContentSize()
        )
        Texts.H1Bold(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Theme.dimens.largeSpacing,
                    top = Theme.dimens.largeSpacing,
                    end = Theme.dimens.largeSpacing
                ),
            text = stringResource(
                R.string.stamps_no_goods_title
            ),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis
        )
        // The secondary text colour sets the subtitle apart from the bold title above it.
        Texts.BodyMedium(
            text = stringResource(R.string.stamps_no_goods_subtitle),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = Theme.dimens.mediumSpacing,
                    start = Theme.dimens.largeSpacing,
                    end = Theme.dimens.largeSpacing
                ),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            color = Theme.colors.textSecondary
        )
    }
}
