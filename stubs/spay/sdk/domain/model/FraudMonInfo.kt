// Stand-in for the SberPay SDK fraud check info, which no registry serves.
package spay.sdk.domain.model

data class FraudMonInfo(val verdict: String)
