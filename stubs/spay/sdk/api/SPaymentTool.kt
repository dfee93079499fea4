// Stand-in for the SberPay SDK payment tool kinds, which no registry serves.
package spay.sdk.api

enum class SPaymentTool { CARDS, PAYMENT_ACCOUNTS }
