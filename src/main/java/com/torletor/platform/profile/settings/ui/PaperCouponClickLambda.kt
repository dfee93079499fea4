/*
 * Coupon switch callback that sends PaperCoupon with the inverse of state.isCouponsEnabled, so the
 * requested value comes from the captured state rather than the checked argument.
 */
package com.torletor.platform.profile.settings.ui

import com.torletor.platform.profile.settings.intent.SettingsIntent
import com.torletor.platform.profile.settings.viewstate.SettingsViewState

class PaperCouponClickLambda(
    private val state: SettingsViewState,
    private val onAction: (SettingsIntent) -> Unit,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        onAction(SettingsIntent.PaperCoupon(!state.isCouponsEnabled))
    }
}
