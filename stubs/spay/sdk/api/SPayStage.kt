// Stand-in for the SberPay SDK stage, which no registry serves.
package spay.sdk.api

enum class SPayStage { Prod, SandBoxWithoutBankApp }
