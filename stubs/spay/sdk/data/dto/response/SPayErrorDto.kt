// Stand-in for the SberPay SDK error body, which no registry serves.
package spay.sdk.data.dto.response

import spay.sdk.data.dto.response.paymentToken.FraudMonCheckResultResponseBodyDto

data class SPayErrorDto(
    val errorCode: String?,
    val description: String?,
    val fraudMonCheckResult: FraudMonCheckResultResponseBodyDto?
)

fun findOutCurrentVerdict(dto: SPayErrorDto): FraudMonCheckResultResponseBodyDto? = dto.fraudMonCheckResult
