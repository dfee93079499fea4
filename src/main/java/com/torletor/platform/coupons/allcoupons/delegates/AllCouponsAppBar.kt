/*
 * Draws the all-coupons screen's top bar, whose back action sends a Navigation.Back effect through
 * onEffect. Under the title it shows either a 1dp divider or an animated row of coupon-type filter
 * chips, depending on chipsViewState.isExpanded. A chip tap becomes an OnCouponTypeSelect effect
 * carrying the chosen type and the header index to scroll to. The caller owns chipsExpanded, so it
 * decides when the chip row animates in or out.
 */
package com.torletor.platform.coupons.allcoupons.delegates

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.coupons.allcoupons.AllCouponsStore
import com.torletor.platform.coupons.allcoupons.findHeaderIndex
import com.torletor.platform.coupons.allcoupons.viewstate.AllCouponsViewState
import com.torletor.platform.coupons.utils.CouponFilterChipsStateless
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.ChipsData

@Composable
fun AllCouponsAppBar(
    state: AllCouponsViewState,
    chipsExpanded: MutableTransitionState<Boolean>,
    onEffect: (AllCouponsStore.Effect) -> Unit,
) {
    LentaAppBar(
        title = stringResource(R.string.lp_coupons_and_promocodes_title),
        navigationAction = NavigationAction.Back(remember(onEffect) { { onEffect(AllCouponsStore.Effect.Navigation.Back) } }),
        content = {
            if (!state.chipsViewState.isExpanded) {
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth(1f)
                        .background(LocalAppColors.current.backgroundSecondary)
                )
            }
            else AnimatedVisibility(
                visibleState = chipsExpanded,
                enter = fadeIn(animationSpec = tween(400)) + expandVertically(animationSpec = tween(400)),
                exit = fadeOut(animationSpec = tween(400)) + shrinkVertically(animationSpec = tween(400)),
            ) {
                DrawChips(state, onEffect)
            }
        },
    )
}

@Composable
fun DrawChips(
    state: AllCouponsViewState,
    onEffect: (AllCouponsStore.Effect) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Chips keep the order of availableCouponTypes, so a chip's position is the id the click
        // handler uses to look the type back up.
        val chips = state.chipsViewState.availableCouponTypes.map { wrapper ->
            ChipsData(
                chipsText = MapCouponTypeName(wrapper.couponType),
                isChipsSelected = wrapper.isSelected,
            )
        }

        CouponFilterChipsStateless(
            modifier = Modifier.padding(bottom = 12.dp),
            list = ArrayList(chips),
            onClick = remember(state, onEffect) {
                { id ->
                    val type = state.chipsViewState.availableCouponTypes.getOrNull(id)
                    if (type?.isSelected != true) onEffect(
                        AllCouponsStore.Effect.Coupons.OnCouponTypeSelect(
                            selectedCouponType = type?.couponType,
                            scrollToIndex = state.allCoupons.findHeaderIndex(type?.couponType)
                        )
                    )
                }
            },
            isLoading = state.chipsViewState.isLoading,
            loadingChipsCount = 0,
        )

        // This divider sits under the chips and matches the divider drawn in the collapsed branch.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth(1f)
                .background(LocalAppColors.current.backgroundSecondary)
        )
    }
}
