package com.torletor.platform.entity.coupons

import com.torletor.platform.entity.Image

class Subscription(
    val id: String,
    val contentGuid: String,
    override val webUrl: String,
    val data: Data,
) : Coupon(
    webUrl,
    data.subscription?.idParam ?: "",
    data.subscription?.subtitle ?: ""
) {

    override val uniqueIdentifier: String get() = id

    data class Data(
        val subscription: Subscription?
    ) {
        data class Subscription(
            val idParam: String,
            val title: String?,
            val subtitle: String?,
            val price: String?,
            val displayType: DisplayType,
            val promoCode: String,
            val imageLogoMobile: Image?,
            val discountValue: String?,
            val discountValueDetail: String?,
            val rulesFull: String,
            val offerType: String,
            val startDate: String?,
            val endDate: String?,
            val shortDescription: String,
            val shortDescriptionActive: String,
            val status: Status,
            val benefitType: BenefitType,
            val benefitLimit: String,
            val benefitCurrentValue: String,
            val categories: List<SubscriptionCategory>?,
            val isAutoProlongationEnabled: Boolean?,
            val isAvailableForOnlinePurchase: Boolean?,
            val isNotAvailableInStore: Boolean?,
            val nextWithdrawalDate: String?,
            val restrictionText: String?,
            val urlButton: String,
            val openUrlViaBrowser: Boolean,
            val isOnline: Boolean?,
            val list: List<AboutSubscriptionItem>,
            val mainImage: String?,
            val checkoutText: String,
        ) {
            enum class DisplayType {
                BARCODE,
            }

            enum class BenefitType {
                POINTS,
                PERCENT;

                companion object {
                    val DISCOUNT = PERCENT
                }
            }

            enum class Status(val text: String) {
                NOT_ACTIVATED("NotActivated"),
                ACTIVE("Active"),
                NEXT("Next"),
                EXPIRED("Expired"),
                SOON_WILL_BE_EXPIRED("SoonWillBeExpired"),
                SOON_WILL_BE_FINISHED("SoonWillBeFinished"),
                PAYMENT_IN_PROGRESS("PaymentInProgress"),
                AUTO_PROLONGATION_IN_PROGRESS("AutoProlongationInProgress"),
                WITHDRAWAL_ERROR("WithdrawalError"),
                TO_SUBSCRIBE("ToSubscribe"),
                PROLONG_SOON("ProlongSoon"),
                CANCELLED("Cancelled"),
                ERROR("Error"),
                NO_PAYMENT("NoPayment"),
                NO_PAYMENT_METHOD("NoPaymentMethod"),
            }
        }
    }
}
