/*
 * Builds the animated top bar of the fullscreen coupons screen, with a back action and up to two
 * action icons on the right. Every click is routed to the view model through `model.effect` with a
 * specific effect (back, delete, show rules sheet), so these composables hold no state of their
 * own. `DrawTitleAction` picks a spinner, a delete icon or nothing from the toolbar view state.
 * Each shown action is followed by a 16.dp spacer.
 */
package com.torletor.platform.coupons.fullscreencoupons.delegates

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.lansatec.core.ui.components.AnimateCustomTitleAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsViewModel
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.coupons.fullscreencoupons.effects.NavigationEffect
import com.torletor.platform.coupons.fullscreencoupons.viewstate.FullScreenCouponsViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun DrawTitleBar(
    state: FullScreenCouponsViewState.ToolBarViewState,
    model: FullScreenCouponsViewModel,
    isVisible: Boolean,
    showInfoIcon: Boolean
) {
    // `isVisible` is passed straight through; showing and hiding the bar is left to
    // `AnimateCustomTitleAppBar`.
    AnimateCustomTitleAppBar(
        visible = isVisible,
        title = state.title,
        navigationAction = NavigationAction.Back(onBackClick = { model.effect(NavigationEffect.Back) }),
        actions = {
            Spacer(modifier = Modifier.width(16.dp))

            DrawTitleAction(state = state) { model.effect(FullScreenCouponsEffect.Delete) }

            if (showInfoIcon) {
                // Shown only when `showInfoIcon` is true; tapping it asks the view model to open
                // the rules bottom sheet.
                InfoIcon { model.effect(FullScreenCouponsEffect.RulesBottomSheet.Show) }
            }
        }
    )
}

@Composable
fun DrawTitleAction(
    state: FullScreenCouponsViewState.ToolBarViewState,
    onClick: () -> Unit
) {
    // Loading wins: if `isLoading` and `showDelete` are both true, only the spinner appears, so
    // delete cannot be tapped while loading. If both are false, nothing is emitted, not even the
    // spacer.
    if (state.isLoading) {
        // `requiredSize` holds the spinner at the same medium icon size used by the delete icon,
        // even if the parent offers other constraints.
        CircularProgressIndicator(
            modifier = Modifier
                .requiredSize(LocalAppDimens.current.iconsMediumSize),
            color = LocalAppColors.current.mainPrimary,
            strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
        )
        Spacer(modifier = Modifier.width(16.dp))
    } else if (state.showDelete) {
        // A null `contentDescription` means accessibility services get no label for this icon; the
        // test tag lets UI tests find it.
        Icon(
            painter = painterResource(R.drawable.lp_core_uikit_ic_delete_24),
            contentDescription = null,
            modifier = Modifier
                .testTag("CouponDeleteIcon")
                .size(LocalAppDimens.current.iconsMediumSize)
                .clickableWithoutIndication(onClick),
            tint = LocalAppColors.current.mainPrimary,
        )
        // The trailing spacer gives the 16.dp gap before the info icon or the bar's end.
        Spacer(modifier = Modifier.width(16.dp))
    }
}

@Composable
fun InfoIcon(onClick: () -> Unit) {
    // Same size, tint and click handling as the delete icon, without a ripple on tap.
    Icon(
        painter = painterResource(R.drawable.ip_core_uikit_ic_info_out_background),
        contentDescription = null,
        modifier = Modifier
            .testTag("CouponInfoIcon")
            .size(LocalAppDimens.current.iconsMediumSize)
            .clickableWithoutIndication(onClick),
        tint = LocalAppColors.current.mainPrimary,
    )
    // Keeps the same 16.dp trailing gap as the other actions.
    Spacer(modifier = Modifier.width(16.dp))
}
