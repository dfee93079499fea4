/*
 * Holds a biometric check outcome: a success flag, plus optional data and an optional error.
 */
package spay.payment

data class BiometricAuthResult(
    val authData: Any? = null,
    val error: String? = null,
    override val isAuthSuccess: Boolean,
) : AuthResult
