// Stand-in for the SberPay SDK merchant data, which no registry serves.
package spay.sdk.domain.model

data class MerchantData(
    val authorization: String,
    val merchantLogin: String,
    val orderId: String,
    val bindingId: String?,
    val appPackage: String?
)
