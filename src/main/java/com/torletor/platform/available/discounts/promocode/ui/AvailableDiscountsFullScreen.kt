/*
 * Renders a full-screen view of the available discount coupons. A close button in the top bar
 * navigates back through the view model's router. Below it, a two-column grid shows an optional
 * free-delivery coupon and then the discount coupon. The discount coupon's button forwards
 * state.buttonClickEffect to onEffect. Every text, image and flag is read from the passed-in view
 * state, and the model is used only for navigation. While a promocode activation is loading, an
 * overlay is drawn on top of everything.
 */
package com.torletor.platform.available.discounts.promocode.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.components.CustomTitleAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.available.discounts.promocode.AvailableDiscountsViewModel
import com.torletor.platform.available.discounts.promocode.AvailableDiscountsViewState
import com.torletor.platform.available.discounts.promocode.mvi.AvailableDiscountsEffect
import com.torletor.platform.main.MainCommand
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Overlay
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.coupon.CouponListItem

/**
 * User actions leave this composable in two ways: the close action goes to model.router and the
 * coupon button goes to onEffect.
 */
@Composable
fun AvailableDiscountsFullScreen(
    model: AvailableDiscountsViewModel,
    state: AvailableDiscountsViewState,
    onEffect: (AvailableDiscountsEffect) -> Unit,
) {
    // The Box exists so the loading overlay can stack above the column. Its background uses the
    // same color as the app bar, which has showDivider set to false.
    Box(
        modifier = Modifier.background(
            color = LocalAppColors.current.backgroundSecondary,
            shape = RectangleShape
        )
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CustomTitleAppBar(
                title = {},
                navigationAction = NavigationAction.Close(onCloseClick = {
                    model.router.navigate(MainCommand.Back)
                }),
                backgroundColor = LocalAppColors.current.backgroundSecondary,
                showDivider = false
            )
            // GridCells.Fixed(2) gives two equal columns, and at most two items are emitted. Both
            // coupons therefore share one row, or the discount coupon sits alone in the first
            // column.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                contentPadding = PaddingValues(
                    all = LocalAppDimens.current.largeSpacing,
                ),
                verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
                horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing)
            ) {
                // When this flag is false, the discount coupon becomes the grid's first item.
                if (state.isFreeDeliveryCouponVisible) {
                    item {
                        // This card is display-only: the button is disabled, never loading and has
                        // no buttonClick. The "applied" label therefore cannot trigger any effect.
                        CouponListItem(
                            size = DpSize(160.dp, 274.dp),
                            imageSize = DpSize(119.dp, 119.dp),
                            clientName = "",
                            clientImage = state.imageResFreeDelivery,
                            merchantImage = painterResource(id = R.drawable.lp_core_uikit_product_image_placeholder_small),
                            couponTitle = stringResource(R.string.lp_available_discounts_free_delivery_title),
                            couponSubtitle = state.freeDeliveryCouponSubtitle,
                            promoCodeName = emptyList(),
                            buttonText = stringResource(R.string.lp_available_discounts_applied),
                            isButtonEnabled = false,
                            isButtonLoading = false,
                        )
                    }
                }
                item {
                    // Unlike the free-delivery card, this button takes its text, enabled flag and
                    // loading spinner from state. A click emits whatever effect
                    // state.buttonClickEffect held when this item was composed.
                    CouponListItem(
                        size = DpSize(160.dp, 274.dp),
                        imageSize = DpSize(119.dp, 119.dp),
                        clientName = "",
                        clientImage = state.imageResDiscount,
                        merchantImage = painterResource(id = R.drawable.lp_core_uikit_product_image_placeholder_small),
                        couponTitle = state.discountCouponTitle,
                        couponSubtitle = state.discountCouponSubtitle,
                        promoCodeName = emptyList(),
                        buttonText = state.discountCouponBtnText,
                        isButtonEnabled = state.isDiscountCouponBtnEnabled,
                        isButtonLoading = state.isActivatePromocodeLoading,
                        buttonClick = {
                            onEffect(state.buttonClickEffect)
                        }
                    )
                }
            }
            if (state.isDiscountCouponVisible) {
                // Modifier.align centers this footnote horizontally, overriding the column's
                // Alignment.Start for this child only.
                Texts.Footnote1Medium(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = stringResource(R.string.lp_available_discounts_description),
                    color = LocalAppColors.current.textSecondary,
                )
            }
        }
        // The overlay is the Box's last child, so it is drawn over the app bar and grid. The same
        // isActivatePromocodeLoading flag also shows the discount button's spinner.
        if (state.isActivatePromocodeLoading) {
            Overlay(0f, false, {})
        }
    }
}
