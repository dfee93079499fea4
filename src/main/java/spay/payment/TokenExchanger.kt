/*
 * Exchanges the app token, authorization code and code verifier for a TokenModel through
 * PaymentApiService. It returns null whenever the API reports ApiError2.
 */
package spay.payment

import spay.seamlessAuth.core.data.network.dto.ExchangeTokenResponseDto
import spay.seamlessAuth.core.data.network.request.ExchangeTokenRequest

class TokenExchanger(private val service: PaymentApiService) {

    suspend fun exchangeToken(appToken: AppTokenModel, code: String, codeVerifier: String): TokenModel? {
        val request = ExchangeTokenRequest(appToken.token, code, codeVerifier)
        val result = service.exchangeToken(request)
        return when (result) {
            is ApiSuccess -> (result.data as ExchangeTokenResponseDto).toModel()
            is ApiError2 -> null
        }
    }
}
