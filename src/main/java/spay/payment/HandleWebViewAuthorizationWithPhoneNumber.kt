/*
 * A payment event carrying a phone number and a WebView authorization reason.
 */
package spay.payment

data class HandleWebViewAuthorizationWithPhoneNumber(
        val number: String,
        val reason: WebViewAuthorizationReason
    ) : PaymentEvent()
