/*
 * Renders the content of a store-selection bottom sheet: store info, a stock-count row, a primary
 * action button and a secondary navigation button, all drawn from one SelectOnMapViewState. Stock
 * calls DrawStoreInfo and then DrawStockInfo before adding the buttons. Each of these checks the
 * same two statuses, the store list status and the optional stock-search status, and picks an
 * error notice, pulsing placeholders or real content from them. An error in either status hides
 * the stock row, and a single attention banner is shown instead. Button clicks never change state
 * here; they are turned into SelectOnMapEffect values and passed to onEffect.
 */
package com.torletor.platform.receivemethod.map.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapViewState
import com.torletor.platform.receivemethod.map.isError
import com.torletor.platform.receivemethod.map.isLoading
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.NonClickAreaColors
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState

@Composable
fun Stock(
    state: SelectOnMapViewState,
    onEffect: (SelectOnMapEffect) -> Unit,
) {
    // One animated colour is created here and passed to DrawStockInfo, so all of its placeholder
    // shapes pulse in step; DrawLoading creates its own.
    val animationSpec = fadingInfiniteLoadingAnimationState(
        params = AnimationParams(LocalAppColors.current.backgroundSecondary, EaseOutEasing, 0)
    )

    DrawStoreInfo(state)
    DrawStockInfo(state, animationSpec)
    // The button stays active while loading even if buttonEnabled is false, so the loading state
    // is never drawn as disabled.
    Buttons.PrimaryButton(
        text = state.bottomSheetState.buttonText,
        isActive = state.bottomSheetState.buttonEnabled || state.bottomSheetState.isButtonLoading,
        isLoading = state.bottomSheetState.isButtonLoading,
        onClick = {
            val effect = when {
                // Checks run in order, so a store-list error wins. If both statuses failed, the
                // effect is GetStores; if only the stock search failed, it is Reload; otherwise it
                // is ConfirmAddress.Start. A null stock state makes the safe-call chain null, and
                // null == true is false.
                state.storesState.status.isError() -> SelectOnMapEffect.Stores.GetStores
                state.storesState.searchStockViewState?.status?.isError() == true -> SelectOnMapEffect.Stores.GetStock.Reload
                else -> SelectOnMapEffect.ConfirmAddress.Start
            }
            onEffect(effect)
        },
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = LocalAppDimens.current.largeSpacing)
            .testTag("BottomButton"),
    )

    Buttons.SecondaryButton(
        text = stringResource(R.string.lp_receive_method_show_stores),
        onClick = {
            if (!state.storesState.status.isLoading()) {
                // Clicks are dropped while the store list is loading, so navigation cannot start
                // before stores arrive.
                onEffect(SelectOnMapEffect.Navigate.SearchStore)
            }
        },
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = LocalAppDimens.current.mediumSpacing),
    )
    Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
}

@Composable
fun DrawStockInfo(
    state: SelectOnMapViewState,
    animationSpec: State<Color>
) {
    // Nothing is drawn, not even spacers, when there is no stock state. Because let is inline, the
    // return below exits the whole function, which leaves the error banner in DrawStoreInfo as the
    // only output on failure.
    state.storesState.searchStockViewState?.let { searchStockViewState ->
        if (searchStockViewState.status.isError() || state.storesState.status.isError()) return
        Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))

        // Store loading outranks stock loading, so both the text and the icon become placeholders
        // here, whatever the stock status is.
        if (state.storesState.status.isLoading()) {
            Row(
                modifier = Modifier
                    .padding(horizontal = LocalAppDimens.current.largeSpacing)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // A 147x24 dp bar stands in for the count text. A 12 dp radius on a 24 dp height
                // gives fully rounded ends.
                Box(
                    modifier = Modifier
                        .height(24.dp)
                        .width(147.dp)
                        .background(
                            color = animationSpec.value,
                            shape = RoundedCornerShape(12.dp)
                        )
                )
                // This 24 dp square matches the 24 dp store icon it replaces, and its 12 dp radius
                // turns it into a circle.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .background(
                            color = animationSpec.value,
                            shape = RoundedCornerShape(12.dp)
                        )
                )
            }
        } else {
            Row(
                modifier = Modifier
                    .padding(horizontal = LocalAppDimens.current.largeSpacing)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Stores are loaded but stock may still be loading. In that case only the count
                // text is swapped for a bar, and the real icon below is always shown.
                when (searchStockViewState.status.isLoading()) {
                    true -> {
                        Box(
                            modifier = Modifier
                                .height(24.dp)
                                .width(147.dp)
                                .background(
                                    color = animationSpec.value,
                                    shape = RoundedCornerShape(12.dp)
                                )
                        )
                    }
                    false -> {
                        // formattedStockCount is displayed as given, with no formatting applied
                        // here.
                        Texts.BodyMedium(
                            text = searchStockViewState.formattedStockCount,
                            modifier = Modifier.testTag("AvailableCountText"),
                        )
                    }
                }
                Icon(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_store_24),
                    contentDescription = null,
                    tint = LocalAppColors.current.mainPrimary,
                )
            }
        }
        Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
    }
}

@Composable
fun DrawStoreInfo(state: SelectOnMapViewState) {
    // This error condition matches the one in Stock's click handler and the early return in
    // DrawStockInfo, so the banner, the hidden stock row and the retry effects appear together.
    // Changing one check means changing all three.
    if (state.storesState.status.isError() || state.storesState.searchStockViewState?.status?.isError() == true) {
        NonClickArea(
            modifier = Modifier
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .padding(top = LocalAppDimens.current.largeSpacing)
                .fillMaxWidth(),
            text = stringResource(R.string.lp_receive_method_no_stores_error_text_alternative),
            colors = NonClickAreaColors.Attention
        )
    } else {
        // The loading skeleton is shown only when there is no error, because the error branch
        // above takes priority.
        if (state.storesState.status.isLoading()) {
            DrawLoading()
        } else {
            // With no selected store, this block draws nothing, and the sheet goes straight to the
            // stock row and buttons.
            state.storesState.selectedStore?.let { selectedStore ->
                SelectedStore(wrapper = selectedStore, isNewAddressEcommDlvEnabled = state.storesState.useSimplifiedMapStoreFilters)
            }
        }
    }
}

@Composable
fun DrawLoading() {
    // This state is separate from the one in Stock, so this skeleton's pulse is not synced with
    // the stock-row placeholders.
    val animationSpec = fadingInfiniteLoadingAnimationState(
        params = AnimationParams(LocalAppColors.current.backgroundSecondary, EaseOutEasing, 0)
    )
    // A 40 dp rounded bar with 14 dp top padding is the placeholder for the selected store's main
    // block.
    Box(
        modifier = Modifier
            .padding(top = 14.dp)
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .fillMaxWidth()
            .height(40.dp)
            .background(
                color = animationSpec.value,
                shape = RoundedCornerShape(8.dp)
            )
    )
    // A row of three pills, 87, 87 and 105 dp wide and each 24 dp high, is spaced by
    // mediumSpacing. The vertical padding of 18 dp top and 24 dp bottom sets the skeleton's total
    // height.
    Row(
        modifier = Modifier
            .padding(top = 18.dp, bottom = 24.dp)
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier
                .height(24.dp)
                .width(87.dp)
                .background(
                    color = animationSpec.value,
                    shape = RoundedCornerShape(12.dp)
                )
        )
        Box(
            modifier = Modifier
                .height(24.dp)
                .width(87.dp)
                .background(
                    color = animationSpec.value,
                    shape = RoundedCornerShape(12.dp)
                )
        )
        Box(
            modifier = Modifier
                .height(24.dp)
                .width(105.dp)
                .background(
                    color = animationSpec.value,
                    shape = RoundedCornerShape(12.dp)
                )
        )
    }
}
