/*
 * Carries a barcode across Android Parcel boundaries as one of two Parcelable variants, a card or
 * a coupon. Each variant writes its fields in a fixed order, and its CREATOR reads them back in
 * that same order. Adding or reordering a field therefore means changing both methods together.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import android.os.Parcel
import android.os.Parcelable

sealed class FullscreenBarcodeTypeParcelable: Parcelable {
    data class CardOne(
        val isAuthorized: Boolean,
        val code: String,
        val codeType: String,
        val number: String,
        val isProCard: Boolean
    ) : FullscreenBarcodeTypeParcelable() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                // Booleans are written as the ints 1 or 0, and the reader treats any nonzero int
                // as true.
                writeInt(if (isAuthorized) 1 else 0)
                writeString(code)
                writeString(codeType)
                writeString(number)
                writeInt(if (isProCard) 1 else 0)
            }
        }

        override fun describeContents() = 0

        /**
         * Naming the companion CREATOR makes Kotlin emit a static CREATOR field, which is the
         * field Android looks up to recreate the object.
         */
        companion object CREATOR : Parcelable.Creator<CardOne> {
            override fun createFromParcel(parcel: Parcel): CardOne = with(parcel) {
                // If any of these strings is null in the parcel, the !! throws
                // NullPointerException.
                CardOne(
                    readInt() != 0,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CardOne?> = arrayOfNulls(size)
        }
    }

    data class Coupon(
        val code: String,
        val codeType: String,
        val couponsType: CouponTypeAsAgrs,
        val promoId: String?,
        val promoTitle: String?,
        val promoSubTitle: String?
    ) : FullscreenBarcodeTypeParcelable() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(code)
                writeString(codeType)
                // The enum travels by its name, and on reading valueOf throws
                // IllegalArgumentException if the name matches no CouponTypeAsAgrs constant.
                writeString(couponsType.name)
                // The three promo fields may be null; writeString and readString carry null
                // through, so they are read back without !!.
                writeString(promoId)
                writeString(promoTitle)
                writeString(promoSubTitle)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Coupon> {
            override fun createFromParcel(parcel: Parcel): Coupon = with(parcel) {
                Coupon(
                    code = readString()!!,
                    codeType = readString()!!,
                    couponsType = CouponTypeAsAgrs.valueOf(readString()!!),
                    promoId = readString(),
                    promoTitle = readString(),
                    promoSubTitle = readString(),
                )
            }

            override fun newArray(size: Int): Array<Coupon?> = arrayOfNulls(size)
        }
    }
}
