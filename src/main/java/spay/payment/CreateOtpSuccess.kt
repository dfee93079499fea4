/*
 * Holds a phone and an optional card number, and passes the phone up to ConfirmResult.
 */
package spay.payment

data class CreateOtpSuccess(
    val phone: String,
    val cardNumber: String?
) : ConfirmResult(phone)
