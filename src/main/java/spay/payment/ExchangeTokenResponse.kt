/*
 * Holds the fields of a token exchange response, each one nullable.
 */
package spay.payment

data class ExchangeTokenResponse(
    val exchangeToken: String?,
    val scope: List<String>?,
    val tokenType: String?,
    val expiresIn: Int?
)
