/*
 * Renders the available-discounts screen from the view model's state, showing a full-screen layout
 * or a bottom sheet depending on isShowNewOffer, and reports the visible promos to analytics. The
 * view state comes from mapping the model's stateFlow with its mapper in a coroutine scope tied to
 * this composition. User effects go to the interactor through one remembered lambda that is passed
 * down to both layouts.
 */
package com.torletor.platform.available.discounts.promocode.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.icemobile.lenta.prod.R
import com.torletor.platform.available.discounts.promocode.AvailableDiscountsViewModel
import com.torletor.platform.available.discounts.promocode.AvailableDiscountsViewState
import com.torletor.platform.available.discounts.promocode.mvi.AvailableDiscountsEffect
import com.torletor.uikit.UIKitTheme

@Composable
fun AvailableDiscountsScreenContent(model: AvailableDiscountsViewModel) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // remember keeps one mapped flow across recompositions, so map is not called again with the
    // scope each time the screen recomposes.
    val state by remember { model.stateFlow.map(scope, model.stateToViewStateMapper) }
        .collectAsState()
    // Remembered so that both layouts get the same lambda instance on every recomposition.
    val dispatchEffect: (AvailableDiscountsEffect) -> Unit = remember {
        { model.interactor.effect(it) }
    }
    UIKitTheme(false) {
        DefaultApplicationBackground(color = Color.Transparent) {
            if (!state.isShowNewOffer) {
                AvailableDiscountsFullScreen(model, state, dispatchEffect)
            } else {
                AvailableDiscountsBottomSheet(model, state, dispatchEffect)
            }
            AnalyticsLaunchedEffect(
                state,
                model,
                context,
            )
        }
    }
}

@Composable
fun AnalyticsLaunchedEffect(
    state: AvailableDiscountsViewState,
    model: AvailableDiscountsViewModel,
    context: Context,
) {
    // Reports the shown promo list once, on the first composition.
    LaunchedEffect(key1 = true) {
        // Because the key never changes, this reads the state captured at the first composition,
        // and later state changes are not reported.
        val products = mutableListOf<String>()
        // Free delivery is listed only in the full-screen layout. For example, if both coupons are
        // visible and isShowNewOffer is false, the list holds two localized titles.
        if (state.isFreeDeliveryCouponVisible && !state.isShowNewOffer) {
            products.add(context.getString(R.string.lp_available_discounts_free_delivery_title))
        }
        if (state.isDiscountCouponVisible) {
            if (state.isShowNewOffer) {
                // In the bottom sheet the coupon's own title and subtitle are reported, joined by
                // a dot.
                products.add("${state.discountCouponTitle}.${state.discountCouponSubtitle}")
            } else {
                products.add(context.getString(R.string.lp_available_discounts_item_title))
            }
        }
        model.analytics.viewPromoList(products)
    }
}
