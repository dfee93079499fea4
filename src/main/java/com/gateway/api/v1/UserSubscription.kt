/*
 * Models one user subscription as it travels in a JSON payload, decoded and encoded with
 * kotlinx.serialization. Each property is bound to its JSON key by @SerialName, so renaming a
 * Kotlin property does not change the wire format. Nullable properties accept JSON null. The
 * nested Status and BenefitType enums turn fixed string values into constants that code can check
 * against.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The generated serializer treats every property without a default value as required, even a
 * nullable one, under the default Json configuration. Only checkoutText may be left out of the
 * input; a missing key elsewhere makes decoding fail.
 */
@Serializable

data class UserSubscription (

    @SerialName("restrictionText") 
    val restrictionText: String?,

    @SerialName("price") 
    val price: String,

    /* Признак доступности подписки для онлайн оформления пользователем */
    @SerialName("isAvailableForOnlinePurchase") 
    val isAvailableForOnlinePurchase: Boolean,

    /* Признак включенности автопролонгации подписки */
    @SerialName("isAutoProlongationEnabled") 
    val isAutoProlongationEnabled: Boolean,

    /* Признак недоступности оформления подписки в приложении */
    @SerialName("isNotAvailableInStore") 
    val isNotAvailableInStore: Boolean,

    /* Признак работы через интеренет */
    @SerialName("isOnline") 
    val isOnline: Boolean,

    @SerialName("nextWithdrawalDate") 
    val nextWithdrawalDate: String?,

    @SerialName("categories") 
    val categories: List<UserSubscriptionCategoriesInner>?,

    @SerialName("list") 
    val list: List<UserSubscriptionListInner>?,

    @SerialName("startDate") 
    val startDate: String?,

    @SerialName("endDate") 
    val endDate: String?,

    @SerialName("shortDescription") 
    val shortDescription: String,

    @SerialName("shortDescriptionActive") 
    val shortDescriptionActive: String,

    @SerialName("status") 
    val status: Status,

    @SerialName("benefitType") 
    val benefitType: BenefitType,

    @SerialName("imageLogoMobile") 
    val imageLogoMobile: UserSubscriptionImageLogoMobile?,

    @SerialName("mainImage") 
    val mainImage: String,

    @SerialName("openUrlViaBrowser") 
    val openUrlViaBrowser: Boolean,

    @SerialName("discountValue") 
    val discountValue: String?,

    @SerialName("discountValueDetail") 
    val discountValueDetail: String,

    @SerialName("offerType") 
    val offerType: String,

    @SerialName("benefitLimit") 
    val benefitLimit: String,

    @SerialName("benefitCurrentValue") 
    val benefitCurrentValue: String,

    /* Кнопка-ссылка на страницу с оформлением или webview */
    @SerialName("urlButton") 
    val urlButton: String?,

    @SerialName("promoCode") 
    val promoCode: String,

    @SerialName("displayType") 
    val displayType: String,

    @SerialName("id") 
    val id: String,

    @SerialName("title") 
    val title: String,

    @SerialName("subtitle") 
    val subtitle: String,

    @SerialName("rulesFull") 
    val rulesFull: String,

    @SerialName("checkoutText") 
    val checkoutText: String? = null

) {

    /**
     * Values: NotActivated,Active,Next,Expired,SoonWillBeExpired,SoonWillBeFinished,PaymentInProgress,AutoProlongationInProgress,WithdrawalError
     */
    @Serializable
    enum class Status(val value: String) {
        @SerialName(value = "NotActivated") NOT_ACTIVATED("NotActivated"),
        @SerialName(value = "Active") ACTIVE("Active"),
        @SerialName(value = "Next") NEXT("Next"),
        @SerialName(value = "Expired") EXPIRED("Expired"),
        @SerialName(value = "SoonWillBeExpired") SOON_WILL_BE_EXPIRED("SoonWillBeExpired"),
        @SerialName(value = "SoonWillBeFinished") SOON_WILL_BE_FINISHED("SoonWillBeFinished"),
        @SerialName(value = "PaymentInProgress") PAYMENT_IN_PROGRESS("PaymentInProgress"),
        @SerialName(value = "AutoProlongationInProgress") AUTO_PROLONGATION_IN_PROGRESS("AutoProlongationInProgress"),
        @SerialName(value = "WithdrawalError") WITHDRAWAL_ERROR("WithdrawalError");
    }

    /**
     * Values: Points,Discount
     */
    @Serializable
    enum class BenefitType(val value: String) {
        @SerialName(value = "Points") POINTS("Points"),
        @SerialName(value = "Discount") DISCOUNT("Discount");
    }

}
