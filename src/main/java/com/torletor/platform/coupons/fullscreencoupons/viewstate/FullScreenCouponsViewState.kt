/*
 * Holds the immutable state for a full-screen coupon screen. Each screen section has its own
 * nested data class, and the outer class gathers them into one value. A new state is made by
 * copying with changed fields. Dialogs are modelled as a sealed choice between no dialog and a
 * dialog carrying its texts.
 */
package com.torletor.platform.coupons.fullscreencoupons.viewstate

import com.google.zxing.BarcodeFormat
import com.torletor.platform.goods.android.StampsBottomSheetViewState
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.platform.toggle.values.DeliveryPromocodeBdCouponType

/**
 * Only pickupBirthdayPromoViewState and rulesBottomSheetViewState may be null. Every other section
 * is always present as an object.
 */
data class FullScreenCouponsViewState(
    val toolBarState: ToolBarViewState,
    val bannerImageState: BannerImageViewState,
    val barCodeState: BarCodeViewState,
    val validTo: ValidToViewState,
    val text: String,
    val actionViewState: ActionViewState,
    val dialog: DialogViewState,
    val transferAvailable: Boolean,
    val isBirthdayCoupon: Boolean,
    val isSubscriptionCoupon: Boolean,
    val isRulesExpanded: Boolean,
    val listingViewState: ListingViewState,
    val stampsBottomSheetViewState: StampsBottomSheetViewState,
    val isShowMoreBtn: Boolean,
    val pickupBirthdayPromoViewState: PickupBirthdayPromoViewState?,
    val rulesBottomSheetViewState: RulesBottomSheetViewState?
) {
    /**
     * equals is still generated from the three constructor properties, and the hand-written
     * hashCode mixes those same three, so equal states hash equally. For isLoading=true and
     * showDelete=false, Boolean hashes 1231 and 1237 give (1231*31+1237)*31 = 1221338, plus
     * title.hashCode().
     */
    data class ToolBarViewState(
        val title: String,
        val isLoading: Boolean,
        val showDelete: Boolean
    ) {
        // Field order (isLoading, showDelete, title) differs from the constructor order.
        override fun hashCode(): Int =
            (isLoading.hashCode() * 31 + showDelete.hashCode()) * 31 + title.hashCode()

        /**
         * equals, copy and componentN keep constructor order even though this text does not.
         */
        override fun toString(): String =
            "ToolBarViewState(isLoading=$isLoading, showDelete=$showDelete, title=$title)"
    }

    data class BannerImageViewState(
        val image: String,
        val isShow: Boolean,
        val isBirthday: Boolean
    ) {
        // Field order (isShow, isBirthday, image) differs from the constructor order.
        override fun hashCode(): Int =
            (isShow.hashCode() * 31 + isBirthday.hashCode()) * 31 + image.hashCode()

        override fun toString(): String =
            "BannerImageViewState(isShow=$isShow, isBirthday=$isBirthday, image=$image)"
    }

    /**
     * code and formattedCode are separate strings, so the shown text can differ from the encoded
     * value. codeFormat is a ZXing format and may be null.
     */
    data class BarCodeViewState(
        val isShow: Boolean,
        val canOpenFullscreen: Boolean,
        val code: String,
        val formattedCode: String,
        val isQrCode: Boolean,
        val isPromoCode: Boolean,
        val isShowAction: Boolean,
        val isShowCode: Boolean,
        val codeFormat: BarcodeFormat?
    )

    data class ValidToViewState(
        val isShow: Boolean,
        val title: String,
        val subTitle: String
    )

    /**
     * Four fields give three nested multiplications by 31, with title added last.
     */
    data class ActionViewState(
        val title: String,
        val isShow: Boolean,
        val isLoading: Boolean,
        val isEnabled: Boolean
    ) {
        // Field order (isShow, isLoading, isEnabled, title) differs from the constructor order.
        override fun hashCode(): Int =
            ((isShow.hashCode() * 31 + isLoading.hashCode()) * 31 + isEnabled.hashCode()) * 31 + title.hashCode()

        override fun toString(): String =
            "ActionViewState(isShow=$isShow, isLoading=$isLoading, isEnabled=$isEnabled, title=$title)"
    }

    data class RulesBottomSheetViewState(
        val title: String,
        val text: String,
    )

    /**
     * Reuses ValidToViewState and BarCodeViewState, so the birthday promo block renders with the
     * same section types as the main coupon.
     */
    data class PickupBirthdayPromoViewState(
        val validTo: ValidToViewState,
        val barcodeTitle: String,
        val barcodeRules: String,
        val promoCodeTitle: String,
        val promoCodeState: BarCodeViewState,
        val promoCodeRules: String,
        val detailsTextWithPromoCode: String,
        val deliveryPromocodeBdCouponType: DeliveryPromocodeBdCouponType,
        val isPickupOrShop: Boolean,
        val infoIconVisible: Boolean
    )

    /**
     * A when over this type is exhaustive with two branches. Gone is a single instance with
     * generated toString and equality.
     */
    sealed class DialogViewState {
        data object Gone : DialogViewState()
        data class DialogData(
            val title: String,
            val leftButton: String,
            val rightButton: String
        ) : DialogViewState()
    }
}
