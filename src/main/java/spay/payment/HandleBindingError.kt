/*
 * Effect carrying a binding error response and whether the binding must be updated.
 */
package spay.payment

import spay.sdk.domain.model.response.ErrorEntity

internal data class HandleBindingError(val errorResponse: ErrorEntity, val needUpdateBinding: Boolean) :
    BaseEffect()
