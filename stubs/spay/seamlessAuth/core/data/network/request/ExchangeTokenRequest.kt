// Stand-in for the SberPay SDK token exchange request, which no registry serves.
package spay.seamlessAuth.core.data.network.request

data class ExchangeTokenRequest(val token: String, val code: String, val codeVerifier: String)
