/*
 * Shows a modal bottom sheet that lists shop navigation cells two per row, followed by an
 * expandable question row and a confirm button. NavigationBottomSheetContent collects the view
 * model's state and passes it, with the interactor's effect callback, to
 * NavigationBottomSheetRoot. The root owns the sheet state and opens the sheet once through the
 * launched effect. It calls onOkClick when a move to Hidden is accepted, or after the close or
 * confirm action hides the sheet. In the dropdown, one MutableTransitionState drives both the
 * arrow rotation and the AnimatedVisibility content.
 */
package com.torletor.platform.goods.shopnavigation.content

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.shopnavigation.ShowPopUpNavigationViewModel
import com.torletor.platform.goods.shopnavigation.ShowPopUpNavigationViewState
import com.torletor.platform.goods.shopnavigation.mvi.ShowPopUpNavigationEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.shop_navigation_cell.ShopNavigationCell
import com.torletor.uikit.components.shop_navigation_cell.ShopNavigationViewState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

/**
 * Keyed on the constant true, so show() runs only on first composition and is not restarted when a
 * new viewState arrives.
 */
@Composable
private fun BottomSheetViewStateLaunchedEffect(
    viewState: ShowPopUpNavigationViewState,
    bottomSheetState: ModalBottomSheetState
) {
    LaunchedEffect(true) {
        bottomSheetState.show()
    }
}

/**
 * Fades and expands, or fades and shrinks, a padded text block over 400 ms. Visibility follows the
 * given transition state, whose targetState the caller flips.
 */
@Composable
private fun ExpandableContent(state: MutableTransitionState<Boolean>) {
    AnimatedVisibility(
        visibleState = state,
        enter = fadeIn(animationSpec = tween(400)) + expandVertically(animationSpec = tween(400)),
        exit = fadeOut(animationSpec = tween(400)) + shrinkVertically(animationSpec = tween(400)),
        content = {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(modifier = Modifier.padding(12.dp), text = "Текст")
            }
        }
    )
}

/**
 * Recomposes whenever stateFlow emits, and forwards analytics effects straight to the interactor.
 */
@Composable
internal fun NavigationBottomSheetContent(
    model: ShowPopUpNavigationViewModel,
    onOkClick: () -> Unit
) {
    val state by model.stateFlow.collectAsState()
    NavigationBottomSheetRoot(
        state,
        onOkClick,
        onEffect = model.interactor::effect
    )
}

@Composable
internal fun NavigationBottomSheetRoot(
    state: ShowPopUpNavigationViewState,
    onOkClick: () -> Unit,
    onEffect: (ShowPopUpNavigationEffect) -> Unit
) {
    val scope = rememberCoroutineScope()
    // Records the last value proposed through confirmValueChange, starting at Hidden. A move to
    // Hidden then calls onOkClick only if the recorded value differs: Expanded then Hidden fires
    // once, and a repeated Hidden proposal does not fire again.
    val isBottomSheetOpen = remember { mutableStateOf(ModalBottomSheetValue.Hidden) }
    // Returning false rejects only HalfExpanded, so the sheet cannot settle half open. The
    // rejected value is still recorded above, so a later Hidden proposal counts as a change.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { bottomSheetValue: ModalBottomSheetValue ->
            if (bottomSheetValue == ModalBottomSheetValue.Hidden && bottomSheetValue != isBottomSheetOpen.value)
                onOkClick()
            isBottomSheetOpen.value = bottomSheetValue
            bottomSheetValue != ModalBottomSheetValue.HalfExpanded
        }
    )

    // Shared by the close icon and the primary button. hide() suspends until the sheet is hidden,
    // so onOkClick runs afterwards. If the coroutine is cancelled first, hide() throws and
    // onOkClick is skipped.
    val onCloseClick: () -> Unit = {
        scope.launch {
            bottomSheetState.hide()
            onOkClick()
        }
    }

    BottomSheetUiKit(
        onCloseClick = { onCloseClick() },
        sheetState = bottomSheetState,
        data = BottomSheetData(
            title = stringResource(R.string.lp_goods_is_in_store),
            content = {
                // Group the cells into rows of two; the last row may be half-filled
                val navigationList = state.navigationList
                val pairs = ArrayList<NavigationShopPair>()
                var shopPair = NavigationShopPair(null, null)
                navigationList.forEachIndexed { index, cell: ShopNavigationViewState ->
                    val first = shopPair.first
                    val second = shopPair.second
                    // Fills the first empty slot. A pair is flushed as soon as both slots are set,
                    // so each cell lands in exactly one pair. With cells A, B, C the result is
                    // (A,B) then (C,null). An empty list yields no rows.
                    if (first == null) {
                        shopPair = NavigationShopPair(cell, second)
                    } else if (second == null) {
                        shopPair = NavigationShopPair(first, cell)
                    }
                    // && binds tighter than ||, so a pair is emitted when it is full or when the
                    // last cell has been placed, even if only first is set.
                    if (shopPair.first != null && shopPair.second != null || index == navigationList.size - 1) {
                        pairs.add(shopPair)
                        shopPair = NavigationShopPair(null, null)
                    }
                }
                val navigationData = pairs.toImmutableList()

                LazyColumn {
                    // Keys are row positions, not shop identities, so after a list change rows are
                    // matched by index.
                    items(navigationData.size, key = { index -> index }) { index ->
                        NavigationCellRow(navigationData[index])
                        Spacer(
                            modifier = Modifier
                                .height(LocalAppDimens.current.mediumSpacing)
                                .fillMaxWidth()
                        )
                    }
                    // The fixed trailing items (spacer, dropdown, confirm button) always come
                    // after all shop rows.
                    item {
                        Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
                    }
                    item {
                        NavigationDropdown(onEffect)
                    }
                    item {
                        Buttons.PrimaryButton(
                            modifier = Modifier.padding(
                                start = LocalAppDimens.current.largeSpacing,
                                top = LocalAppDimens.current.largeSpacing,
                                end = LocalAppDimens.current.largeSpacing,
                                bottom = LocalAppDimens.current.mediumSpacing
                            ),
                            text = stringResource(id = R.string.lp_core_uikit_it_is_clear),
                            onClick = { onCloseClick() }
                        )
                    }
                }
            }
        )
    )

    // Uses the same bottomSheetState that was passed to BottomSheetUiKit, so show() opens the
    // sheet rendered above.
    BottomSheetViewStateLaunchedEffect(
        state,
        bottomSheetState
    )
}

/**
 * Splits the row into two equal-weight halves separated by a mediumSpacing gap. Every pair built
 * by the grouping has first set, and only second may be null.
 */
@Composable
private fun NavigationCellRow(pair: NavigationShopPair) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val firstShopCell = pair.first
        val secondShopCell = pair.second
        firstShopCell?.let { ShopNavigationCell(navigationData = firstShopCell, Modifier.weight(1f))}
        Spacer(modifier = Modifier.width(LocalAppDimens.current.mediumSpacing))
        // The weighted Spacer keeps a lone cell at half width instead of letting it stretch across
        // the row.
        if (secondShopCell == null) {
            Spacer(modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth())
        } else {
            ShopNavigationCell(navigationData = secondShopCell, Modifier.weight(1f))
        }
    }
}

/**
 * Each tap sends the NavigationDropdownPressed analytics effect and toggles the expandable
 * content. The arrow animates between 0 and 180 degrees over 400 ms, the same duration as the
 * content animation.
 */
@Composable
private fun NavigationDropdown(onEffect: (ShowPopUpNavigationEffect) -> Unit) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Remembered, so the open or closed state survives recomposition while this item stays
        // composed.
        val visibleState = remember { MutableTransitionState(false) }
        val transition by animateFloatAsState(
            targetValue = if (visibleState.targetState) 180f else 0f,
            animationSpec = tween(400),
            label = ""
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 48.dp)
                .clickable {
                    onEffect(ShowPopUpNavigationEffect.ShowPopUpNavigationAnalytics.NavigationDropdownPressed)
                    // Negates currentState, which changes only when an animation finishes. A tap
                    // while expanding therefore sets the same target again instead of reversing
                    // it.
                    visibleState.targetState = !visibleState.currentState
                }
                .padding(horizontal = LocalAppDimens.current.largeSpacing),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Texts.BodyMedium(
                modifier = Modifier
                    .padding(end = 12.dp)
                    .weight(1f),
                text = stringResource(id = R.string.lp_goods_rack_row_question)
            )
            Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_expand_more_24),
                modifier = if (transition == 0f) Modifier else Modifier.graphicsLayer(
                    rotationZ = transition
                ),
                contentDescription = null,
                tint = LocalAppColors.current.mainPrimary
            )
        }
        // Sits in the same Column under the header row, so expanding it pushes the confirm button
        // further down the list.
        ExpandableContent(visibleState)
    }
}
