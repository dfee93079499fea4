/*
 * Immutable value pairing an order ID with a binding ID.
 */
package spay.sdk.domain.model.request

internal data class BindingSessionIdRequestBody(
    val orderId: String,
    val bindingId: String,
)
