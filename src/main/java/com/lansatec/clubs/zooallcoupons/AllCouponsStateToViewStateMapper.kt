/*
 * Builds the all-coupons view state by mapping each promocode in the state to a platform coupon
 * list item, in the same order. The items are returned as an immutable list. The button text comes
 * from the injected Context, and the validity text comes from the date-mapper repository.
 */
package com.lansatec.clubs.zooallcoupons

import android.content.Context
import com.lansatec.clubs.zooallcoupons.mvi.ZooAllCouponsState
import com.icemobile.lenta.prod.R
import com.torletor.platform.coupons.api.presentation.PlatformCouponListItem
import com.torletor.platform.coupons.api.presentation.createDiscountLabel
import com.torletor.platform.coupons.repository.CouponAndPromoDateMapperRepository
import com.torletor.platform.entity.coupons.CouponType
import kotlinx.collections.immutable.toImmutableList

class AllCouponsStateToViewStateMapper(
    val context: Context,
    val couponAndPromoDateMapperRepository: CouponAndPromoDateMapperRepository,
) : (ZooAllCouponsState) -> ZooAllCouponsViewState {

    override fun invoke(state: ZooAllCouponsState): ZooAllCouponsViewState {
        val items = state.coupons.map {
            val coupon = it.promocode
            PlatformCouponListItem(
                uniqueIdentifier = coupon.contentGuid,
                couponType = if (coupon.data.promo.isPartner) {
                    CouponType.PromoCodes.PartnerPromoCodes
                } else {
                    CouponType.PromoCodes.NonPartnerPromoCodes
                },
                id = coupon.data.promo.idParam.orEmpty(),
                imageUrl = coupon.data.promo.imageLogoMobile?.getBestImageOrEmpty(),
                title = coupon.data.promo.subtitle.orEmpty(),
                subtitle = couponAndPromoDateMapperRepository.mapCouponValidityDate(
                    coupon.data.promo.validityStartDate,
                    coupon.data.promo.validityEndDate
                ),
                btnText = context.getString(R.string.lp_clubs_coupons_show),
                labels = createDiscountLabel(coupon.data.promo.discountValue),
                contentGuid = coupon.contentGuid
            )
        }.toImmutableList()
        // An empty coupon list in the state gives a view state with an empty item list.
        return ZooAllCouponsViewState(coupons = items)
    }
}
