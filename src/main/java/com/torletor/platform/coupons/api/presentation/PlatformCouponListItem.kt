/*
 * Models one coupon card for lists and builds it from a receipt coupon. fromReceipt takes the
 * shown code, image, title and labels from the coupon's promo data, and uses the delivery birthday
 * toggle to decide whether a birthday coupon gets a label. It passes the subtitle, button text,
 * coupon type and loading flag from the caller straight through. Discount labels come from
 * createDiscountLabel and birthday labels use BirthdayLabelColor, so each item carries at most one
 * label.
 */
package com.torletor.platform.coupons.api.presentation

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.entity.coupons.ReceiptCoupon
import com.torletor.platform.toggle.values.DeliveryPromocodeBdCouponType
import com.torletor.uikit.components.coupon.CouponLabelViewState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

data class PlatformCouponListItem(
    val uniqueIdentifier: String,
    val couponType: CouponType,
    val id: String,
    val imageUrl: String?,
    val title: String,
    val subtitle: String?,
    val btnText: String,
    val labels: ImmutableList<CouponLabelViewState>,
    val enabled: Boolean,
    val isLoading: Boolean,
    val contentGuid: String,
    val selectionId: Int?
) {
    /**
     * Shorthand for items with no loading or selection state: it sets enabled to true, isLoading
     * to false and selectionId to null, and forwards every other argument in order.
     */
    constructor(
        uniqueIdentifier: String,
        couponType: CouponType,
        id: String,
        imageUrl: String?,
        title: String,
        subtitle: String?,
        btnText: String,
        labels: ImmutableList<CouponLabelViewState>,
        contentGuid: String
    ) : this(
        uniqueIdentifier,
        couponType,
        id,
        imageUrl,
        title,
        subtitle,
        btnText,
        labels,
        enabled = true,
        isLoading = false,
        contentGuid,
        selectionId = null
    )

    companion object {
        // The body runs inside with(coupon), so isBirthdayCoupon, data, uniqueIdentifier,
        // contentGuid and selectionId resolve against the coupon receiver. couponType comes from
        // the caller, not from the coupon.
        fun fromReceipt(
            context: Context,
            coupon: ReceiptCoupon,
            isLoading: Boolean,
            subtitle: String,
            btnText: String,
            couponType: CouponType.ReceiptCoupon,
            bdCouponType: DeliveryPromocodeBdCouponType,
        ): PlatformCouponListItem = with(coupon) {
            // Birthday coupons show promo.couponCode; all other coupons use idParam, which falls
            // back to an empty string when it is null.
            val couponCode = when {
                isBirthdayCoupon -> data.promo.couponCode
                else -> data.promo.idParam.orEmpty()
            }
            // imageUrl stays null when the promo has no imageCoupon.
            val imageUrl = data.promo.imageCoupon?.getBestImageOrEmpty()
            val title = data.promo.subtitle.orEmpty()
            val labels = if (isBirthdayCoupon) {
                // The birthday label appears only when the toggle is not DEFAULT and a non-empty
                // pickup promo code exists. A null pickupBdPromo or a null promoCode counts as
                // empty. For example, a DEFAULT toggle with a code present still gives an empty
                // label list.
                val showInside = bdCouponType != DeliveryPromocodeBdCouponType.DEFAULT &&
                    data.pickupBdPromo?.promoCode.orEmpty().isNotEmpty()
                if (showInside) {
                    persistentListOf(
                        CouponLabelViewState(
                            titleText = context.getString(R.string.lp_coupons_promocode_inside),
                            backgroundColor = BirthdayLabelColor
                        )
                    )
                } else {
                    persistentListOf()
                }
            } else {
                // Coupons that are not birthday coupons always get exactly one discount label,
                // even when discountValue is null.
                createDiscountLabel(data.promo.discountValue)
            }
            val enabled = isBirthdayCoupon || !data.promo.enabled && !isLoading
            PlatformCouponListItem(
                uniqueIdentifier = uniqueIdentifier,
                couponType = couponType,
                id = couponCode,
                imageUrl = imageUrl,
                title = title,
                subtitle = subtitle,
                btnText = btnText,
                labels = labels,
                enabled = enabled,
                isLoading = isLoading,
                contentGuid = contentGuid,
                selectionId = selectionId
            )
        }
    }
}

/**
 * Wraps the value in a single label coloured with DiscountLabelColor. A null discountValue becomes
 * empty title text, so the label is still emitted.
 */
fun createDiscountLabel(discountValue: String?): PersistentList<CouponLabelViewState> {
    return persistentListOf(
        CouponLabelViewState(
            titleText = discountValue.orEmpty(),
            backgroundColor = DiscountLabelColor
        )
    )
}
