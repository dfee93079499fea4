/*
 * Lists the payment options as a sealed set, so a when over them can be exhaustive.
 * WithPhoneNumber defaults its payment tool to CARDS.
 */
package spay.sdk.api

sealed interface SPayMethod {

    object Default : SPayMethod

    object WithBonuses : SPayMethod

    object WithPartPay : SPayMethod

    data class WithPhoneNumber(val paymentTool: SPaymentTool = SPaymentTool.CARDS) : SPayMethod

    object WithBankInvoiceId : SPayMethod

    object WithoutRefresh : SPayMethod

    data class BindingPayment(val bindingId: String) : SPayMethod

    @Deprecated("Используйте BindingPayment")
    data class WithBinding(val bindingId: String) : SPayMethod
}
