/*
 * User display data: name text, icon, optional phone and email.
 */
package spay.payment

internal data class UserData(
    /** Text */
    val name: TextSpec,
    val icon: Int,
    val phone: String? = null,
    val email: String? = null,
)
