/*
 * Event carrying an API error and whether the binding needs updating.
 */
package spay.payment

import spay.sdk.domain.model.response.ErrorEntity

internal data class ShowPayBindingError(
    val sPayApiError: ErrorEntity,
    val needUpdateBinding: Boolean,
) : PayActionEvent()
