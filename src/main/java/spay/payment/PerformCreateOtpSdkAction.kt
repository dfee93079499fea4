package spay.payment

/**
 * Action: выполнить создание OTP-кода, передав [effect].
 */
internal data class PerformCreateOtpSdkAction(val effect: () -> Unit) : BaseEffect()
