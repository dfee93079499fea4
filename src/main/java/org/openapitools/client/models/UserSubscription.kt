/*
 * Holds one user subscription as read from or written to JSON through kotlinx.serialization, with
 * each property bound to a JSON key by its SerialName. Text fields, flags, nested category, list
 * and image models, and two nested enums for status and benefit type are decoded together into one
 * immutable value. Nullable properties accept JSON null. Only checkoutText has a default, so it is
 * the only property that may be left out of the input.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With the default Json configuration, a missing key for any property without a default makes
 * decoding fail, nullable properties included. Dates, prices, limits and discount values stay
 * plain strings and are not parsed here.
 */
@Serializable

data class UserSubscription (

    @SerialName("restrictionText")
    val restrictionText: kotlin.String?,

    @SerialName("price")
    val price: kotlin.String,

    @SerialName("isAvailableForOnlinePurchase")
    val isAvailableForOnlinePurchase: kotlin.Boolean,

    @SerialName("isAutoProlongationEnabled")
    val isAutoProlongationEnabled: kotlin.Boolean,

    @SerialName("isNotAvailableInStore")
    val isNotAvailableInStore: kotlin.Boolean,

    @SerialName("isOnline")
    val isOnline: kotlin.Boolean,

    @SerialName("nextWithdrawalDate")
    val nextWithdrawalDate: kotlin.String?,

    @SerialName("categories")
    val categories: List<UserSubscriptionCategoriesInner>?,

    @SerialName("list")
    val list: List<UserSubscriptionListInner>?,

    @SerialName("startDate")
    val startDate: kotlin.String?,

    @SerialName("endDate")
    val endDate: kotlin.String?,

    @SerialName("shortDescription")
    val shortDescription: kotlin.String,

    @SerialName("shortDescriptionActive")
    val shortDescriptionActive: kotlin.String,

    @SerialName("status")
    val status: Status,

    @SerialName("benefitType")
    val benefitType: BenefitType,

    @SerialName("imageLogoMobile")
    val imageLogoMobile: UserSubscriptionImageLogoMobile?,

    @SerialName("mainImage")
    val mainImage: kotlin.String,

    @SerialName("openUrlViaBrowser")
    val openUrlViaBrowser: kotlin.Boolean,

    @SerialName("discountValue")
    val discountValue: kotlin.String?,

    @SerialName("discountValueDetail")
    val discountValueDetail: kotlin.String,

    @SerialName("offerType")
    val offerType: kotlin.String,

    @SerialName("benefitLimit")
    val benefitLimit: kotlin.String,

    @SerialName("benefitCurrentValue")
    val benefitCurrentValue: kotlin.String,

    @SerialName("urlButton")
    val urlButton: kotlin.String?,

    @SerialName("promoCode")
    val promoCode: kotlin.String,

    @SerialName("displayType")
    val displayType: kotlin.String,

    @SerialName("id")
    val id: kotlin.String,

    @SerialName("title")
    val title: kotlin.String,

    @SerialName("subtitle")
    val subtitle: kotlin.String,

    @SerialName("rulesFull")
    val rulesFull: kotlin.String,

    @SerialName("checkoutText")
    val checkoutText: kotlin.String? = null

) {

    /**
     * Values: NOT_ACTIVATED,ACTIVE,NEXT,EXPIRED,SOON_WILL_BE_EXPIRED,SOON_WILL_BE_FINISHED,PAYMENT_IN_PROGRESS,AUTO_PROLONGATION_IN_PROGRESS,WITHDRAWAL_ERROR
     */
    @Serializable
    enum class Status(val value: kotlin.String) {
        /**
         * Decoding matches the SerialName text exactly, so "NotActivated" becomes NOT_ACTIVATED.
         * The value field repeats that same text for code that needs the wire string. An unlisted
         * status string fails decoding unless the Json instance is set to coerce or ignore it.
         */
        @SerialName(value = "NotActivated")
        NOT_ACTIVATED("NotActivated"),
        @SerialName(value = "Active")
        ACTIVE("Active"),
        @SerialName(value = "Next")
        NEXT("Next"),
        @SerialName(value = "Expired")
        EXPIRED("Expired"),
        @SerialName(value = "SoonWillBeExpired")
        SOON_WILL_BE_EXPIRED("SoonWillBeExpired"),
        @SerialName(value = "SoonWillBeFinished")
        SOON_WILL_BE_FINISHED("SoonWillBeFinished"),
        @SerialName(value = "PaymentInProgress")
        PAYMENT_IN_PROGRESS("PaymentInProgress"),
        @SerialName(value = "AutoProlongationInProgress")
        AUTO_PROLONGATION_IN_PROGRESS("AutoProlongationInProgress"),
        @SerialName(value = "WithdrawalError")
        WITHDRAWAL_ERROR("WithdrawalError");
    }


    /**
     * Values: POINTS,DISCOUNT
     */
    @Serializable
    enum class BenefitType(val value: kotlin.String) {
        /**
         * As with Status, "Points" in JSON maps to POINTS and "Discount" maps to DISCOUNT, and any
         * other string is rejected by default.
         */
        @SerialName(value = "Points")
        POINTS("Points"),
        @SerialName(value = "Discount")
        DISCOUNT("Discount");
    }

}
