// Stand-in for the SberPay SDK parts-payment merchant keys, which no registry serves.
package spay.sdk.domain.model

data class BnplPaymentData(val apiKey: String, val merchantLogin: String) {
    companion object {
        var bnplPaymentData: BnplPaymentData = BnplPaymentData("", "")
    }
}
