// Stand-in for the SberPay SDK start-up config, which no registry serves.
package spay.sdk.api

data class SPaySdkInitConfig(
    val stage: SPayStage,
    val helperConfig: SPayHelperConfig,
    val isWalletSupport: Boolean,
    val isBankAppSupport: Boolean,
    val isRooted: Boolean,
    val reversedExceptionHandler: (Throwable) -> Unit,
)
