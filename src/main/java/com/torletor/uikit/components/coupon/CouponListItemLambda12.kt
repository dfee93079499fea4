/*
 * Renders one coupon label. Each invocation draws CouponLabel with the captured modifier and
 * CouponLabelViewState into the given composer, using flags captured at creation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components.coupon

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class CouponListItemLambda12(
    private val modifier: Modifier,
    private val state: CouponLabelViewState,
    private val changed: Int
) :   Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, i: Int) {
        val call: @Composable () -> Unit = { CouponLabel(modifier, state) }
        // The captured flags get their lowest bit set before updateChangedFlags, so 4 becomes 5
        // and 5 stays 5.
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, updateChangedFlags(changed or 1))
    }
}
