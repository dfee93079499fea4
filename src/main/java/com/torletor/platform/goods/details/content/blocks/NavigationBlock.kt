/*
 * Draws the two rows of the goods-details navigation block. FindInAnotherTk shows stock and
 * address text in a clickable row that requests store selection. FindInCurrentTk shows the
 * in-store navigation button, reports analytics, and records where the button sits on screen. When
 * a hint is allowed, it then scrolls the list and asks for onboarding at that recorded height. The
 * caller supplies the MutableState holders and the LazyListState, so their values last beyond one
 * call of this code.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

/**
 * Builds the row that leads to store selection. Its text comes from
 * goodsViewState.availableStockViewState, and it reports only through onEffect.
 */
@Composable
internal fun FindInAnotherTk(
    state: GoodsDetailsViewState,
    onEffect: (GoodsDetailsEffect) -> Unit
) = with(state) {
    val paddingHorizontal = LocalAppDimens.current.largeSpacing
    val paddingVertical = LocalAppDimens.current.mediumSpacing
    // Padding modifiers stack, so the top inset here is two mediumSpacing values while the bottom
    // inset is one.
    val modifier = Modifier.padding(horizontal = paddingHorizontal, vertical = paddingVertical)
        .fillMaxWidth()
        .padding(top = LocalAppDimens.current.mediumSpacing)

    // The whole row is clickable, and a tap emits OpenSelectStore. The unnamed empty lambda is
    // passed by position between content and onClick.
    ClickableCarcass(
        modifier = modifier,
        content = {
            Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_store_24),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically),
                tint = LocalAppColors.current.mainPrimary
            )

            val fillSpace = LocalAppDimens.current.largeSpacing
            val fillPadding = Modifier
                .padding(horizontal = fillSpace)
                .weight(1f)
            Column(
                modifier = fillPadding,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The test tags on both texts let UI tests find the stock line and the address
                // line.
                val regularPrimaryModifier = Modifier.testTag("AvailableCountText")
                Texts.BodyMedium(
                    text = goodsViewState.availableStockViewState.stockInfo,
                    modifier = regularPrimaryModifier
                )

                Spacer(Modifier.height(LocalAppDimens.current.smallSpacing))

                val text = goodsViewState.availableStockViewState.address
                val regularSecondaryModifier = Modifier.testTag("AvailableAddressText")
                Texts.Footnote1Medium(
                    text = text,
                    color = LocalAppColors.current.textSecondary,
                    modifier = regularSecondaryModifier
                )
            }
        },
        {},
        onClick = { onEffect(GoodsDetailsEffect.OpenSelectStore) }
    )
}

@Composable
internal fun ColumnScope.FindInCurrentTk(
    state: GoodsDetailsViewState,
    isNavigationButtonShown: MutableState<Boolean>,
    positionInRootShopNavButton: MutableState<Offset>,
    listState: LazyListState,
    effect: (GoodsDetailsEffect) -> Unit
) = with(state) {

    // When showNavigationButton is false, nothing is drawn, no analytics are sent and no hint is
    // scheduled.
    if (!showNavigationButton) return@with

    // The flag lives in the caller's state holder, so NavigationButtonShown is sent only the first
    // time the button composes while that holder lasts, not on each recomposition.
    if (!isNavigationButtonShown.value) {
        effect(GoodsDetailsEffect.ShopNavigationAnalytics.NavigationButtonShown)

        isNavigationButtonShown.value = true
    }
    val label = stringResource(R.string.lp_goods_is_in_store)
    val modifier = Modifier
        .padding(
            start = LocalAppDimens.current.largeSpacing,
            top = LocalAppDimens.current.mediumSpacing,
            end = LocalAppDimens.current.largeSpacing,
            bottom = LocalAppDimens.current.largeSpacing,
        )
        .onGloballyPositioned {
            positionInRootShopNavButton.value = it.positionInRoot()
        }
        .align(Alignment.CenterHorizontally)
    // A press sends the pressed analytics event first and then opens the pop-up. A null navigation
    // list is passed as an empty list.
    Buttons.SecondaryButton(
        onClick = {
            effect(GoodsDetailsEffect.ShopNavigationAnalytics.NavigationButtonPressed)
            effect(GoodsDetailsEffect.ShowNavigation.ShowNavigationPopUp(navigationListViewState.navigationList.orEmpty()))
        },
        modifier = modifier,
        text = label,
    )

    if (canShowNavigationHint) {
        // The Unit key runs this effect once while this part stays in composition, not again on
        // later recompositions.
        LaunchedEffect(Unit) {
            // If the item keyed "NAVIGATION_BLOCK_KEY" is not among the visible items, no scroll
            // happens, but the onboarding effect is still sent.
            listState.layoutInfo.visibleItemsInfo
                .find { it.key == "NAVIGATION_BLOCK_KEY" }
                ?.let { item ->
                    val lastItemOnScreenLimitOffset =
                        listState.layoutInfo.viewportEndOffset - 3 * item.size

                    // For example, with a viewport end of 1000 and an item size of 100, the limit
                    // is 700. An item at offset 800 passes the check, and the list scrolls by 800
                    // - 300 = 500.
                    if (item.offset > lastItemOnScreenLimitOffset) {
                        val diff = item.offset - item.size * 3f
                        listState.animateScrollBy(diff, spring())
                    }
                }

            // animateScrollBy suspends until its animation ends, so this is sent only after any
            // scroll has finished.
            effect(GoodsDetailsEffect.ShowNavigation.ShowNavigationOnboarding(positionInRootShopNavButton.value.y))
        }
    }
}
