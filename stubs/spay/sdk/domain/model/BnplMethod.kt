// Stand-in for the SberPay SDK parts-payment strategies, which no registry serves.
package spay.sdk.domain.model

sealed class BnplMethod : PayStrategy() {
    object SixPartPayment : BnplMethod()
    object FourPartPayment : BnplMethod()
    object NoPartPayment : BnplMethod()
}
