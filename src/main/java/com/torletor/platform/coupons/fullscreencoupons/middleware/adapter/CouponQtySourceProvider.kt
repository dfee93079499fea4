/*
 * Returns COUPON for every state, which marks custom quantity requests from this screen as coming
 * from a coupon.
 */
package com.torletor.platform.coupons.fullscreencoupons.middleware.adapter

import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.goods.entity.customqty.CustomQtySource

class CouponQtySourceProvider : (FullScreenCouponsState) -> CustomQtySource {
    override fun invoke(state: FullScreenCouponsState): CustomQtySource {
        return CustomQtySource.COUPON
    }
}
