// Stand-in for the SberPay SDK token exchange response, which no registry serves.
package spay.seamlessAuth.core.data.network.dto

import spay.payment.TokenModel

data class ExchangeTokenResponseDto(val exchangeToken: String?) {
    fun toModel(): TokenModel = TokenModel(exchangeToken)
}
