/*
 * Turns a promo-code wrapper into a list item for the coupon list screen, reading user-facing text
 * from Android string resources through the given Context. fromPromoCode picks the partner or
 * non-partner coupon type from the promo's isPartner flag and replaces a missing id or subtitle
 * with an empty string. It gets the validity text from mapValidityDate, which sits in the
 * companion so Java code can also call it as a static method.
 */
package com.torletor.platform.coupons.api.presentation

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.entity.coupons.CouponWrappers
import com.torletor.platform.toggle.TogglesRepository
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.collections.immutable.toImmutableList

class PlatformCouponListItemMapper(
    private val context: Context,
    private val togglesRepository: TogglesRepository
) {

    /**
     * The wrapper's contentGuid fills both the first and last constructor arguments, and the
     * discount labels are copied into an immutable list before they are stored.
     */
    fun fromPromoCode(promocode: CouponWrappers.Promocode): PlatformCouponListItem =
        promocode.promocode.let { promoCode ->
            PlatformCouponListItem(
                promoCode.contentGuid,
                if (promoCode.data.promo.isPartner) {
                    CouponType.PromoCodes.PartnerPromoCodes
                } else {
                    CouponType.PromoCodes.NonPartnerPromoCodes
                },
                promoCode.data.promo.idParam ?: "",
                promoCode.data.promo.imageLogoMobile?.getBestImageOrEmpty(),
                promoCode.data.promo.subtitle ?: "",
                promoCode.data.promo.run { mapValidityDate(context, validityStartDate, validityEndDate) },
                context.getString(R.string.lp_coupons_show),
                createDiscountLabel(promoCode.data.promo.discountValue).toMutableList().toImmutableList(),
                promoCode.contentGuid
            )
        }

    companion object {

        @JvmStatic
        fun mapValidityDate(context: Context, startDate: LocalDateTime?, endDate: LocalDateTime?): String {
            // Only day and month are printed, so the 5th of March becomes "05.03" and the year is
            // dropped.
            val formatter = DateTimeFormatter.ofPattern("dd.MM")
            // Both dates are required; if either one is null the result is an empty string rather
            // than a half-open range.
            return if (startDate != null && endDate != null) {
                context.getString(
                    R.string.lp_coupons_valid_dates,
                    startDate.format(formatter),
                    endDate.format(formatter)
                )
            } else {
                ""
            }
        }
    }
}
