package spay.payment

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

/**
 * Состояние блокировки с результатом проверки фрод-мониторинга.
 */
internal data class DenyBlock(
    val fraudMonCheckResult: FraudMonCheckResult
) : BaseSingleton()
