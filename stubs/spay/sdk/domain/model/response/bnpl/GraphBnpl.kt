// Stand-in for the SberPay SDK parts-payment schedule, which no registry serves.
package spay.sdk.domain.model.response.bnpl

data class GraphBnpl(val header: String?, val payments: List<BnplPayment>?)
