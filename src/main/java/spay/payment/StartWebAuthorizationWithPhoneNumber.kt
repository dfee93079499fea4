/*
 * Payment effect that carries a phone number and a WebAuthorizationReason.
 */
package spay.payment

data class StartWebAuthorizationWithPhoneNumber(
    val number: String,
    val reason: WebAuthorizationReason
) : PaymentEffect()
