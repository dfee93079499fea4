/*
 * Holds the coupons widget's shared base state together with the currently selected coupon group.
 * copyWithBase lets generic base-level code swap in a new base while selectedCouponType carries
 * over unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.coupons

import com.torletor.platform.cms.constructor.core.base.WidgetBaseState
import com.torletor.platform.cms.constructor.core.base.WidgetStateWithBase
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.entity.coupons.CouponType

data class CmsCouponsWidgetState(
    override val base: WidgetBaseState<CmsConstructorWidget.Coupons>,

    val selectedCouponType: CouponType?
) : WidgetStateWithBase<CmsCouponsWidgetState, CmsConstructorWidget.Coupons> {

    override fun copyWithBase(
        state: WidgetBaseState<CmsConstructorWidget.Coupons>
    ): CmsCouponsWidgetState = copy(base = state)
}
