/*
 * Maps each known coupon type to its localized display title, and must be called from composition
 * because it reads string resources.
 */
package com.torletor.platform.coupons.allcoupons.delegates

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.coupons.CouponType

@Composable
fun MapCouponTypeName(couponType: CouponType): String {
    // Subtypes are checked with is, and any CouponType not listed here gets an empty string
    // instead of a title.
    return when (couponType) {
        is CouponType.ReceiptCoupon -> stringResource(R.string.lp_coupons_title)
        is CouponType.ScratchCards -> stringResource(R.string.lp_coupons_filter_surprise_cards)
        is CouponType.PromoCodes -> stringResource(R.string.lp_coupons_filter_partners)
        is CouponType.LentaGameOffer -> stringResource(R.string.lp_coupons_filter_lenta_game_offers)
        else -> ""
    }
}
