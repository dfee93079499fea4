// Stand-in for the SberPay SDK legacy payment strategy, which no registry serves.
package spay.sdk.domain.model

object DeprecatedPaymentMethod : PayStrategy()
