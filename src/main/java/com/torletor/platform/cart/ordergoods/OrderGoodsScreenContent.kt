/*
 * Renders the order goods screen in Compose: an app bar, a lazy list of goods grouped into
 * sections, a bottom repeat-order button and an optional overlay. OrderGoodsScreenContent maps the
 * view model's state flow through the model's mapper and collects it, so each read of state.value
 * recomposes when the view state changes. Nothing here changes state directly; the back arrow,
 * each goods callback and the button send an OrderGoodsEffect to model.interactor, and any
 * resulting change comes back through the flow. DrawAppBar, DrawHeader and DrawLine are small
 * pieces reused by the main composable.
 */
package com.torletor.platform.cart.ordergoods

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.ordergoods.DrawGoods
import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Overlay
import com.torletor.uikit.components.Texts

@Composable
fun DrawAppBar(model: OrderGoodsViewModel) {
    // Back navigation is not handled here; the click sends Navigation.Back to the interactor,
    // which decides what happens.
    LentaAppBar(
        title = stringResource(id = R.string.lp_cart_my_goods),
        navigationAction = NavigationAction.Back(onBackClick = {
            model.interactor.effect(OrderGoodsEffect.Navigation.Back)
        })
    )
}

@Composable
fun DrawHeader(text: AnnotatedString) {
    val dimensions = LocalAppDimens.current
    // The box has a fixed headerHeight, so the one-line title is ellipsized rather than wrapped
    // and stays vertically centered at the start edge.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(top = dimensions.mediumSpacing)
            .height(dimensions.headerHeight)
    ) {
        // Every section header gets the same MyGoodsTitle tag, so tests see several matching nodes
        // when more than one section is shown.
        Texts.Headline(
            text = text,
            color = LocalAppColors.current.textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .testTag("MyGoodsTitle")
                .padding(start = dimensions.largeSpacing)
                .align(Alignment.CenterStart),
        )
    }
}

@Composable
fun DrawLine() {
    // A 1dp full-width divider, added after each goods item in every section.
    Box(
        Modifier
            .background(LocalAppColors.current.backgroundSecondary)
            .fillMaxWidth()
            .height(1.dp)
    )
}

@Composable
fun OrderGoodsScreenContent(model: OrderGoodsViewModel) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            val scope = rememberCoroutineScope()
            // remember has no key, so the mapped flow is built once with this composition's scope
            // and model; collectAsState needs no initial value, so map must return a StateFlow.
            val state = remember {
                model.stateFlow
                    .map(scope, model.stateToViewStateMapper)
            }.collectAsState()
            // Keyed on model, so the same lambda instances reach every DrawGoods call across
            // recompositions and are rebuilt only when model changes.
            val onToggleClicked = remember<(String) -> Unit>(model) {
                {
                    model.interactor.effect(
                        OrderGoodsEffect.ToggleFavorites.OnClick(it)
                    )
                }
            }
            // Sent once the toggle animation finishes, with the goods id and the favorite flag it
            // ended on.
            val onToggleAnimationEnded = remember<(String, Boolean) -> Unit>(model) {
                { goodsId, isFavorite ->
                    model.interactor.effect(
                        OrderGoodsEffect.ToggleFavorites.ToggleAnimationEnded(goodsId, isFavorite)
                    )
                }
            }
            // Opens the details of the goods whose id DrawGoods passes in.
            val onGoodsDetails = remember<(String) -> Unit>(model) {
                {
                    model.interactor.effect(
                        OrderGoodsEffect.Navigation.GoodsDetails(it)
                    )
                }
            }
            // The outer Box lets the repeat-order button and the overlay draw on top of the column
            // instead of below it.
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // Only the list scrolls; the app bar stays fixed above it. The list ends with a
                // headerHeight spacer, giving room to scroll the last goods up from under the
                // bottom-aligned button.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    content = {
                        DrawAppBar(model)
                        LazyColumn(
                            modifier = Modifier.testTag("GoodsColumn"),
                            content = {
                                state.value.couldNotDeliverViewState?.let {
                                    // The not-delivered section comes first and is independent of
                                    // the other two; it appears whenever couldNotDeliverViewState
                                    // is non-null.
                                    item { DrawHeader(it.goodsText()) }
                                    // map is used only to add items; each goods adds two items,
                                    // itself and a divider, so three goods plus the header give
                                    // seven list items.
                                    it.goods.map { type ->
                                        item {
                                            DrawGoods(
                                                Modifier.testTag("DrawGoods"),
                                                type,
                                                onToggleClicked,
                                                onToggleAnimationEnded,
                                                onGoodsDetails,
                                            )
                                        }
                                        item { DrawLine() }
                                    }
                                }
                                state.value.goodsViewState?.let {
                                    // Only this section pads each goods item by smallHeaderHeight
                                    // at the top.
                                    item { DrawHeader(it.goodsText()) }
                                    it.goods.map { type ->
                                        item {
                                            DrawGoods(
                                                Modifier
                                                    .padding(top = LocalAppDimens.current.smallHeaderHeight)
                                                    .testTag("DrawGoods"),
                                                type,
                                                onToggleClicked,
                                                onToggleAnimationEnded,
                                                onGoodsDetails,
                                            )
                                        }
                                        item { DrawLine() }
                                    }
                                } ?: run {
                                    // Reached only when goodsViewState is null: the let above
                                    // returns the non-null list from map, so the elvis branch
                                    // never runs when that state exists.
                                    val offlineGoods = state.value.offlineGoodsViewState
                                    // The header item is added even when offlineGoods is null, in
                                    // which case it is an empty item.
                                    item { offlineGoods?.let { DrawHeader(it.goodsText()) } }
                                    offlineGoods?.goods?.map { type ->
                                        item {
                                            DrawGoods(
                                                Modifier.testTag("DrawGoods"),
                                                type,
                                                onToggleClicked,
                                                onToggleAnimationEnded,
                                                onGoodsDetails,
                                            )
                                        }
                                        item { DrawLine() }
                                    }
                                }
                                item { Spacer(Modifier.height(LocalAppDimens.current.headerHeight)) }
                            }
                        )
                    }
                )
                // Repeat order button
                if (state.value.offlineGoodsViewState == null) {
                    // Shown only when there is no offline view state; aligned to the bottom of the
                    // outer Box, it sits over the end of the list, with a shadow rounded at the
                    // top corners.
                    Box(
                        modifier = Modifier
                            .shadow(
                                elevation = LocalAppDimens.current.tabbarElevation,
                                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                            )
                            .fillMaxWidth()
                            .background(LocalAppColors.current.backgroundPrimary)
                            .align(Alignment.BottomCenter)
                    ) {
                        // The button shows its loader while repeatingOrderLoader is true; each
                        // click sends RepeatOrder.Start, and the view state decides what follows.
                        Buttons.PrimaryButton(
                            modifier = Modifier
                                .padding(
                                    start = LocalAppDimens.current.largeSpacing,
                                    top = 12.dp,
                                    end = LocalAppDimens.current.largeSpacing,
                                    bottom = 12.dp,
                                )
                                .testTag("RepeatOrder"),
                            text = stringResource(R.string.lp_cart_repeat_order),
                            isLoading = state.value.repeatingOrderLoader,
                            onClick = {
                                model.interactor.effect(OrderGoodsEffect.RepeatOrder.Start)
                            },
                        )
                    }
                }
                // Drawn last in the Box, so the overlay lies on top of the list and the button
                // while isScreenBlocked is true.
                if (state.value.isScreenBlocked) {
                    Overlay(0f, false) {}
                }
            }
        }
    }
}
