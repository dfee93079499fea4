// Stand-in for the SberPay SDK session response, which no registry serves.
package spay.sdk.domain.model.response

data class SessionIdResponseBody(
    val sessionId: String,
    val deeplink: String?,
    val clientId: String?,
    val clientIdPhone: String?
)
