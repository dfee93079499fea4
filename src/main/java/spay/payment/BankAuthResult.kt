/*
 * Holds a bank authentication outcome, where auth data and error default to null and only the
 * success flag is required.
 */
package spay.payment

data class BankAuthResult(
    val authData: SidAuthResultModel? = null,
    val error: String? = null,
    override val isAuthSuccess: Boolean
) : AuthResult
