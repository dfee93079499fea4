// Stand-in for the SberPay SDK list-of-cards response, which no registry serves: the fields its callers read.
package spay.sdk.domain.model.response.listOfCards

data class ListOfCardsResponseBody(
    val paymentToolInfo: PaymentToolInfo,
    val orderInfo: OrderInfo,
    val merchantInfo: MerchantInfo?,
    val promoInfo: PromoInfo?
) {
    data class PaymentToolInfo(val toolList: List<Tool>?, val additionalCards: Boolean?) {
        data class Tool(
            val cardNumber: String?,
            val productName: String?,
            val paymentSystemType: String?,
            val cardLogoUrl: String?,
            val countAdditionalCards: Int?,
            val precalculateBonuses: String?,
            val priorityCard: Boolean,
            val amountData: AmountData?
        ) {
            data class AmountData(val amount: Long, val currency: String?)
        }
    }

    data class OrderInfo(val orderAmount: PaymentToolInfo.Tool.AmountData?)

    data class MerchantInfo(val merchantName: String?, val merchantLogoUrl: String?)

    data class PromoInfo(val bannerList: List<BannerData>?) {
        data class BannerData(val buttons: List<Buttons>?) {
            data class Buttons(val deeplink: String?)
        }
    }
}
