// Stand-in for the SberPay SDK parts-payment instalment, which no registry serves.
package spay.sdk.domain.model.response.bnpl

data class BnplPayment(val date: String?, val amount: Long, val currencyCode: String?)
