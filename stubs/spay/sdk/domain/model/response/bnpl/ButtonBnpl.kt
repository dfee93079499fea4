// Stand-in for the SberPay SDK parts-payment button data, which no registry serves.
package spay.sdk.domain.model.response.bnpl

data class ButtonBnpl(val header: String?)
