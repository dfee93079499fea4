/*
 * Models a receipt coupon: a content GUID, a web URL, birthday and active flags, an optional
 * selection id and a Data payload. Data holds a required Promo and an optional PickupBdPromo. The
 * constructor gives Coupon the web URL plus the promo's idParam and subtitle, and passes an empty
 * string for either when it is null. The coupon's unique identifier is the promo's coupon code.
 * Equality and hashing are value-based through every layer: ReceiptCoupon compares its own fields
 * and delegates to Data, which delegates to Promo and PickupBdPromo, each hashing the fields it
 * compares in the same order.
 */
package com.torletor.platform.entity.coupons

import com.torletor.platform.entity.Image
import java.time.LocalDateTime

/**
 * isBirthdayCoupon and isActive are stored as given; this class does not derive them from the
 * promo's enabled flag or its validity dates.
 */
class ReceiptCoupon(
    val contentGuid: String,
    override val webUrl: String,
    val isBirthdayCoupon: Boolean,
    val isActive: Boolean,
    val data: Data,
    val selectionId: Int?
) : Coupon(
    webUrl,
    data.promo.idParam ?: "",
    data.promo.subtitle ?: ""
) {

    /**
     * couponCode is non-null in Promo, so this identifier is available even when idParam, subtitle
     * or title are null.
     */
    override val uniqueIdentifier: String get() = data.promo.couponCode

    /**
     * pickupBdPromo is optional; when it is null, equals matches it only against another null, and
     * hashCode counts it as 0.
     */
    class Data(
        val promo: Promo,
        val pickupBdPromo: PickupBdPromo?
    ) {

        /**
         * Most fields here are nullable; only couponCode, enabled and offerType are required by
         * the type.
         */
        class Promo(
            val imageCoupon: Image?,
            val mainImage: String?,
            val couponCode: String,
            val enabled: Boolean,
            val idParam: String?,
            val pageId: String?,
            val title: String?,
            val subtitle: String?,
            val rulesFull: String?,
            val validityStartDate: LocalDateTime?,
            val validityEndDate: LocalDateTime?,
            val offerType: String,
            val discountValue: String?,
            val barcodeType: String?
        ) {

            /**
             * Checks all fourteen fields in declaration order and returns false on the first
             * difference.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Promo) return false

                if (imageCoupon != other.imageCoupon) return false
                if (mainImage != other.mainImage) return false
                if (couponCode != other.couponCode) return false
                if (enabled != other.enabled) return false
                if (idParam != other.idParam) return false
                if (pageId != other.pageId) return false
                if (title != other.title) return false
                if (subtitle != other.subtitle) return false
                if (rulesFull != other.rulesFull) return false
                if (validityStartDate != other.validityStartDate) return false
                if (validityEndDate != other.validityEndDate) return false
                if (offerType != other.offerType) return false
                if (discountValue != other.discountValue) return false
                if (barcodeType != other.barcodeType) return false

                return true
            }

            /**
             * Starts from imageCoupon's hash, or 0 when it is null, then folds the remaining
             * fields with a factor of 31 in the same order as equals. On the JVM, enabled adds
             * 1231 when true and 1237 when false.
             */
            override fun hashCode(): Int {
                var result = imageCoupon?.hashCode() ?: 0
                result = 31 * result + (mainImage?.hashCode() ?: 0)
                result = 31 * result + couponCode.hashCode()
                result = 31 * result + enabled.hashCode()
                result = 31 * result + (idParam?.hashCode() ?: 0)
                result = 31 * result + (pageId?.hashCode() ?: 0)
                result = 31 * result + (title?.hashCode() ?: 0)
                result = 31 * result + (subtitle?.hashCode() ?: 0)
                result = 31 * result + (rulesFull?.hashCode() ?: 0)
                result = 31 * result + (validityStartDate?.hashCode() ?: 0)
                result = 31 * result + (validityEndDate?.hashCode() ?: 0)
                result = 31 * result + offerType.hashCode()
                result = 31 * result + (discountValue?.hashCode() ?: 0)
                result = 31 * result + (barcodeType?.hashCode() ?: 0)
                return result
            }

            override fun toString() =
                "Promo(" +
                        "imageCoupon=$imageCoupon," +
                        " mainImage=$mainImage," +
                        " couponCode=$couponCode," +
                        " enabled=$enabled," +
                        " idParam=$idParam," +
                        " pageId=$pageId," +
                        " title=$title," +
                        " subtitle=$subtitle," +
                        " rulesFull=$rulesFull," +
                        " validityStartDate=$validityStartDate," +
                        " validityEndDate=$validityEndDate," +
                        " offerType=$offerType," +
                        " discountValue=$discountValue," +
                        " barcodeType=$barcodeType" +
                        ")"
        }

        /**
         * Extra promo-code details: the dates are optional, but the code, both rules texts and
         * both details texts are required.
         */
        class PickupBdPromo(
            val validityStartDate: LocalDateTime?,
            val validityEndDate: LocalDateTime?,
            val promoCode: String,
            val promoCodeRules: String,
            val barcodeRules: String,
            val detailsTextWithPromoCode: String,
            val detailsText: String
        ) {

            /**
             * Compares all seven fields and stops at the first mismatch.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PickupBdPromo) return false

                if (validityStartDate != other.validityStartDate) return false
                if (validityEndDate != other.validityEndDate) return false
                if (promoCode != other.promoCode) return false
                if (promoCodeRules != other.promoCodeRules) return false
                if (barcodeRules != other.barcodeRules) return false
                if (detailsTextWithPromoCode != other.detailsTextWithPromoCode) return false
                if (detailsText != other.detailsText) return false

                return true
            }

            /**
             * Uses the same 31-based fold over the seven fields, and a null date contributes 0.
             */
            override fun hashCode(): Int {
                var result = validityStartDate?.hashCode() ?: 0
                result = 31 * result + (validityEndDate?.hashCode() ?: 0)
                result = 31 * result + promoCode.hashCode()
                result = 31 * result + promoCodeRules.hashCode()
                result = 31 * result + barcodeRules.hashCode()
                result = 31 * result + detailsTextWithPromoCode.hashCode()
                result = 31 * result + detailsText.hashCode()
                return result
            }

            override fun toString() =
                "PickupBdPromo(" +
                        "validityStartDate=$validityStartDate," +
                        " validityEndDate=$validityEndDate," +
                        " promoCode=$promoCode," +
                        " promoCodeRules=$promoCodeRules," +
                        " barcodeRules=$barcodeRules," +
                        " detailsTextWithPromoCode=$detailsTextWithPromoCode," +
                        " detailsText=$detailsText" +
                        ")"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (promo != other.promo) return false
            if (pickupBdPromo != other.pickupBdPromo) return false

            return true
        }

        /**
         * Worked example: with no pickup promo, the result is promo.hashCode() * 31 + 0, so a
         * promo hash of 2 gives 62.
         */
        override fun hashCode(): Int {
            var result = promo.hashCode()
            result = 31 * result + (pickupBdPromo?.hashCode() ?: 0)
            return result
        }

        override fun toString() =
            "Data(" +
                    "promo=$promo," +
                    " pickupBdPromo=$pickupBdPromo" +
                    ")"
    }

    /**
     * Every constructor field takes part, including selectionId and isActive. The same promo with
     * a different selection or active flag is therefore not equal, even though uniqueIdentifier
     * depends only on couponCode.
     */
    override fun equals(other: Any?) =
        this === other || other is ReceiptCoupon &&
                contentGuid == other.contentGuid &&
                webUrl == other.webUrl &&
                isBirthdayCoupon == other.isBirthdayCoupon &&
                isActive == other.isActive &&
                data == other.data &&
                selectionId == other.selectionId

    /**
     * Mirrors equals field by field. A null selectionId adds 0, so a null id and an id of 0 hash
     * alike but are still unequal.
     */
    override fun hashCode(): Int {
        var result = contentGuid.hashCode()
        result = 31 * result + webUrl.hashCode()
        result = 31 * result + isBirthdayCoupon.hashCode()
        result = 31 * result + isActive.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + (selectionId?.hashCode() ?: 0)
        return result
    }

    /**
     * Embeds the nested Data output, so every Promo and PickupBdPromo field appears in one string.
     */
    override fun toString() =
        "ReceiptCoupon(" +
                "contentGuid=$contentGuid," +
                " webUrl=$webUrl," +
                " isBirthdayCoupon=$isBirthdayCoupon," +
                " isActive=$isActive," +
                " data=$data," +
                " selectionId=$selectionId" +
                ")"
}
