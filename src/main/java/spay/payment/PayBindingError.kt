/*
 * Error state holding a subtitle and an error entity, always built with isFreeze true.
 */
package spay.payment

import spay.sdk.domain.model.response.ErrorEntity

internal data class PayBindingError(
    val subtitle: String,
    val error: ErrorEntity
) : BooleanState(isFreeze = true)
