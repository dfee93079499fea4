/*
 * Loads a stored token, exchanges it for the 3DS transaction, and builds a model whose URL is the
 * OIDC stand address carrying the exchange token.
 */
package spay.payment

import spay.seamlessAuth.core.data.model.OIDCStand

class OidcTokenResolver(
    private val tokenProvider: TokenProvider,
    private val tokenExchanger: TokenExchanger,
) {

    suspend fun resolveOidcToken(
        threeDsTransId: String,
        threeDsRequestorAppURL: String
    ): ExchangeTokenModel? {
        val token = tokenProvider.loadToken() ?: return null
        val exchangedToken =
            tokenExchanger.exchangeToken(token, threeDsRequestorAppURL, threeDsTransId)

        // A missing stored token or a missing exchange result ends with null, so a model is
        // returned only when both steps succeed.
        val exchangeToken = exchangedToken?.exchangeToken ?: return null
        val url = formatUrl(OIDCStand.getActualOIDCStand().url) + "?token=" +
            exchangeToken

        return ExchangeTokenModel(
            url,
            token.createTime,
            token.typeAuth
        )
    }
}
