/*
 * Effect that wraps an ErrorEntity and is passed on as a BaseEffect.
 */
package spay.payment

import spay.sdk.domain.model.response.ErrorEntity

internal data class HandleConfirmOtpError constructor(val errorResponse: ErrorEntity) : BaseEffect()
