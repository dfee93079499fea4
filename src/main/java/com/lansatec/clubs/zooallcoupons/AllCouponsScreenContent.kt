/*
 * Renders the zoo club's all-coupons screen in Compose as a two-column grid of coupon cards under
 * an app bar. The overload that takes the view model collects its state flow and passes the state
 * to a stateless overload. That overload routes back navigation from both the system back handler
 * and the app bar to the same back callback. Lifecycle changes, card taps and scroll views all
 * reach the model as ZooAllCouponsEffect values through onEffect, which forwards them to the
 * interactor. Card taps and scroll views report 1-based coupon positions.
 */
package com.lansatec.clubs.zooallcoupons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.lansatec.clubs.zooallcoupons.mvi.ZooAllCouponsEffect
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.platform.view.state.android.ScrollAnalyticsEffect
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.coupon.CouponListItem

@Composable
fun AllCouponsLifecycleObserver(onEffect: (ZooAllCouponsEffect) -> Unit) {
    // Wraps each lifecycle change in a LifecycleChanged effect, so the model learns of lifecycle
    // changes through the same effect channel as user actions.
    LifecycleObserver(
        onLifecycleChanged = { onEffect(ZooAllCouponsEffect.LifecycleChanged(it)) },
    )
}

@Composable
fun AllCouponsScreenContent(model: ZooAllCouponsViewModel) {
    // collectAsState triggers recomposition on every emission of stateFlow, and the delegate
    // always reads the latest state.
    val state by model.stateFlow.collectAsState()
    // Passes the stateless overload a bound reference to the model's back function and routes
    // every effect to interactor.effect.
    AllCouponsScreenContent(
        state = state,
        back = model::back,
        onEffect = { model.interactor.effect(it) },
    )
}

@Composable
fun SuccessScreenContent(
    state: ZooAllCouponsViewState,
    onEffect: (ZooAllCouponsEffect) -> Unit,
) {
    // This grid state is shared with VisibleItemChangedLaunchedEffect, so the scroll analytics
    // watch the same scroll position the user sees.
    val lazyListState = rememberLazyGridState()
    val dimens = LocalAppDimens.current
    // Side and top padding come from the theme dimensions, but the bottom uses a fixed 70.dp,
    // leaving that much space below the last row.
    val contentPadding = PaddingValues(
        start = dimens.largeSpacing,
        top = dimens.largeSpacing,
        end = dimens.largeSpacing,
        bottom = 70.dp,
    )
    LazyVerticalGrid(
        state = lazyListState,
        contentPadding = contentPadding,
        columns = GridCells.Fixed(2),
        verticalArrangement = Arrangement.spacedBy(dimens.mediumSpacing),
        horizontalArrangement = Arrangement.spacedBy(dimens.mediumSpacing),
    ) {
        // Adds one item per coupon, each taking one of the two fixed columns, so cards fill rows
        // left to right. For example, five coupons give three rows, and the last row holds a
        // single card.
        state.coupons.forEachIndexed { index, coupon ->
            item(span = { GridItemSpan(1) }) {
                CouponListItem(
                    size = DpSize(160.dp, 274.dp),
                    imageSize = DpSize(119.dp, 119.dp),
                    clientName = "",
                    clientImage = if (coupon.couponType is CouponType.ReceiptCoupon.Birthday) {
                        R.drawable.lp_core_uikit_cardone_birthday_cake
                    } else {
                        R.drawable.lp_core_uikit_ic_flower_image_placeholder_small
                    },
                    couponTitle = coupon.title,
                    merchantImage = painterResource(id = R.drawable.lp_core_uikit_ic_flower_image_placeholder_small),
                    couponSubtitle = coupon.subtitle.orEmpty(),
                    promoCodeName = coupon.labels.map { it.titleText },
                    buttonText = coupon.btnText,
                    isButtonEnabled = coupon.enabled,
                    isButtonLoading = coupon.isLoading,
                    buttonClick = {
                        onEffect(
                            ZooAllCouponsEffect.Navigation.OpenCouponDetails(
                                uniqueIdentifier = coupon.uniqueIdentifier,
                                couponTitle = coupon.title,
                                couponIndex = index.plus(1),
                                couponType = coupon.couponType,
                                id = coupon.id,
                                contentGuid = coupon.contentGuid,
                            ),
                        )
                    },
                )
            }
        }
    }
    // Gets the same state and grid state as the grid above, so indices reported by the scroll
    // effect line up with the coupons list.
    VisibleItemChangedLaunchedEffect(
        state = state,
        lazyListState = lazyListState,
        onEffect = onEffect,
    )
}

@Composable
fun VisibleItemChangedLaunchedEffect(
    state: ZooAllCouponsViewState,
    lazyListState: LazyGridState,
    onEffect: (ZooAllCouponsEffect) -> Unit,
) {
    // With no coupons, no scroll analytics effect is composed, so an empty screen reports nothing.
    if (state.coupons.isNotEmpty()) {
        ScrollAnalyticsEffect(
            state = lazyListState,
            action = { index ->
                state.coupons.getOrNull(index)?.let { coupon ->
                    onEffect(
                        ZooAllCouponsEffect.OnCouponViewedByScroll(
                            couponId = coupon.id,
                            title = coupon.title,
                            position = index.plus(1),
                        ),
                    )
                }
            },
        )
    }
}

@Composable
fun AllCouponsScreenContent(
    state: ZooAllCouponsViewState,
    back: () -> Unit,
    onEffect: (ZooAllCouponsEffect) -> Unit,
) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            AllCouponsLifecycleObserver(onEffect)
            // The Box stacks its children in order, so the app bar composed last draws over the
            // content. The content is pushed down 56.dp so it begins below the bar.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Both the system back gesture and the app bar's back button call the same back
                // callback.
                LifecycleFixedBackHandler(
                    onBack = { back() },
                )
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Box(modifier = Modifier.fillMaxSize().padding(top = 56.dp)) {
                        SuccessScreenContent(state, onEffect)
                    }
                }
                LentaAppBar(
                    title = stringResource(id = R.string.club_zoo_coupons_title),
                    navigationAction = NavigationAction.Back(onBackClick = { back() }),
                )
            }
        }
    }
}
