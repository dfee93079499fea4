// Stand-in for the SberPay SDK helper scenarios, which no registry serves.
package spay.sdk.domain.model

enum class HelperScenario { BNPL }
