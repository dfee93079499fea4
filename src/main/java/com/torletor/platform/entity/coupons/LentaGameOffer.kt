/*
 * Models a game offer received as content: a content GUID, a web URL and a Data wrapper around one
 * Offer record. The constructor passes webUrl, the offer's idParam and its subtitle up to Coupon,
 * so those superclass values come from the same Offer object held in data. Equality and hashing
 * are value-based and nested. LentaGameOffer compares its own fields and delegates to Data, which
 * delegates to Offer, so two offers built from identical field values are equal and hash alike.
 */
package com.torletor.platform.entity.coupons

import com.torletor.platform.entity.Image
import java.time.LocalDateTime

class LentaGameOffer(
    val contentGuid: String,
    override val webUrl: String,
    val data: Data
) : Coupon(
    webUrl,
    data.offer.idParam,
    data.offer.subtitle
) {

    /**
     * The identifier is the offer code alone, while equals compares every field, so two offers
     * with the same code but different text share this identifier yet are not equal.
     */
    override val uniqueIdentifier: String get() = data.offer.offerCode

    class Data(
        val offer: Offer
    ) {
        /**
         * A flat record of the offer's fields. The nullable members (image, browser flag, validity
         * dates and discount) may be absent, and equals treats null as a distinct value that
         * matches only another null.
         */
        class Offer(
            val offerCode: String,
            val displayType: PromoCode.Data.Promo.DisplayType,
            val imageLogoMobile: Image?,
            val urlButton: String,
            val openUrlViaBrowser: Boolean?,
            val idParam: String,
            val title: String,
            val subtitle: String,
            val rulesFull: String,
            val validityStartDate: LocalDateTime?,
            val validityEndDate: LocalDateTime?,
            val offerType: String,
            val discountValue: String?,
            val clubType: CouponClubType
        ) {

            /**
             * Compares every constructor field in declaration order and returns false at the first
             * mismatch.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Offer) return false

                if (offerCode != other.offerCode) return false
                if (displayType != other.displayType) return false
                if (imageLogoMobile != other.imageLogoMobile) return false
                if (urlButton != other.urlButton) return false
                if (openUrlViaBrowser != other.openUrlViaBrowser) return false
                if (idParam != other.idParam) return false
                if (title != other.title) return false
                if (subtitle != other.subtitle) return false
                if (rulesFull != other.rulesFull) return false
                if (validityStartDate != other.validityStartDate) return false
                if (validityEndDate != other.validityEndDate) return false
                if (offerType != other.offerType) return false
                if (discountValue != other.discountValue) return false
                if (clubType != other.clubType) return false

                return true
            }

            /**
             * Folds the same fields that equals checks, in the same order, with a factor of 31 and
             * with each null contributing 0, so offers that are equal also hash alike.
             */
            override fun hashCode(): Int {
                var result = offerCode.hashCode()
                result = 31 * result + displayType.hashCode()
                result = 31 * result + (imageLogoMobile?.hashCode() ?: 0)
                result = 31 * result + urlButton.hashCode()
                result = 31 * result + (openUrlViaBrowser?.hashCode() ?: 0)
                result = 31 * result + idParam.hashCode()
                result = 31 * result + title.hashCode()
                result = 31 * result + subtitle.hashCode()
                result = 31 * result + rulesFull.hashCode()
                result = 31 * result + (validityStartDate?.hashCode() ?: 0)
                result = 31 * result + (validityEndDate?.hashCode() ?: 0)
                result = 31 * result + offerType.hashCode()
                result = 31 * result + (discountValue?.hashCode() ?: 0)
                result = 31 * result + clubType.hashCode()
                return result
            }

            /**
             * Lists every field, including the full rules text, so the output can be long.
             */
            override fun toString() =
                "Offer(" +
                        "offerCode=$offerCode," +
                        " displayType=$displayType," +
                        " imageLogoMobile=$imageLogoMobile," +
                        " urlButton=$urlButton," +
                        " openUrlViaBrowser=$openUrlViaBrowser," +
                        " idParam=$idParam," +
                        " title=$title," +
                        " subtitle=$subtitle," +
                        " rulesFull=$rulesFull," +
                        " validityStartDate=$validityStartDate," +
                        " validityEndDate=$validityEndDate," +
                        " offerType=$offerType," +
                        " discountValue=$discountValue," +
                        " clubType=$clubType" +
                        ")"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (offer != other.offer) return false

            return true
        }

        /**
         * Data holds a single field, so its hash is just the offer's hash.
         */
        override fun hashCode(): Int = offer.hashCode()

        override fun toString() =
            "Data(" +
                    "offer=$offer" +
                    ")"
    }

    /**
     * The superclass values are not compared directly, but they are taken from data.offer, so
     * equal data implies equal idParam and subtitle.
     */
    override fun equals(other: Any?) =
        this === other || other is LentaGameOffer &&
                contentGuid == other.contentGuid &&
                webUrl == other.webUrl &&
                data == other.data

    /**
     * Worked fold: with a contentGuid hash g, a webUrl hash w and a data hash d, the result is
     * ((g*31 + w)*31 + 1237)*31 + d, since false.hashCode() is 1237 on the JVM.
     */
    override fun hashCode(): Int {
        var result = contentGuid.hashCode()
        result = 31 * result + webUrl.hashCode()
        // this offer is never a subscription coupon
        result = 31 * result + false.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    /**
     * Prints isSubscriptionCoupon as a fixed false, which matches the constant mixed into
     * hashCode.
     */
    override fun toString() =
        "LentaGameOffer(" +
                "contentGuid=$contentGuid," +
                " webUrl=$webUrl," +
                " isSubscriptionCoupon=false," +
                " data=$data" +
                ")"
}
